/*
 * Runs one or more commands by starting an su or sh process, writing each command to its stdin
 * followed by exit, and waiting for the process to end. The exit code, and optionally the
 * collected stdout and stderr, are returned in a CommandResult. isRootAvailable uses this to test
 * whether su can run a command.
 */
package com.evdavan.tvstore.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {

    public static CommandResult execCommand(String command, boolean isRoot,
            boolean readOutput) {
        return execCommand(new String[] { command }, isRoot,
                readOutput);
    }

    public static CommandResult execCommand(String[] commands, boolean isRoot,
            boolean readOutput) {
        int result = -1;
        // Null or empty input returns result -1 with both messages null, and no process is
        // started.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try {
            // Commands are fed through the shell's stdin rather than passed as exec arguments, so
            // shell syntax is interpreted.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Writing exit makes the shell end after the last command; without it, waitFor would
            // wait for input that never comes.
            os.writeBytes("exit\n");
            os.flush();

            // Output is read only after the process ends. Lines are appended without separators,
            // so "a" and "b" become "ab".
            result = process.waitFor();

            if (readOutput) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(
                        process.getErrorStream()));
                String s;
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                }

                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                }
            }
        } catch (IOException e) {
            // If an exception is thrown before waitFor returns, the result stays -1.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The process is destroyed on every path, after the streams are closed.
            if (process != null) {
                process.destroy();
            }
        }

        // Both messages are null when readOutput is false.
        return new CommandResult(result, successMsg == null ? null
                : successMsg.toString(), errorMsg == null ? null
                : errorMsg.toString());
    }


    public static boolean isRootAvailable() {
        // 通过执行测试命令来检验是否获取root权限
        CommandResult commandResult = ShellUtils.execCommand("echo root", true, false);
        // Any failure to start su leaves the result at -1, so this returns false.
        return (commandResult.result == 0);
    }

}
