package com.evdavan.tvstore.util;

/**
 * What a shell command gave: its exit status and what it wrote to stdout and stderr (null when
 * not read).
 */
public class CommandResult {
    public int result;
    public String successMsg;
    public String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg) {
        this.result = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }
}
