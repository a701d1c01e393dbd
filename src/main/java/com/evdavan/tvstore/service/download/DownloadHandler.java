/*
 * Main-thread handler that turns download outcome codes into short toasts. Codes -7, -4 and -2 map
 * to network, HTTP and file failure messages through a plain Toast. Codes 5, 6 and 7 map to
 * cancel, no-network and completed messages through ToastManager. Any other code produces an
 * unknown-error toast.
 */
package com.evdavan.tvstore.service.download;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvetro.ui.ToastManager;
import com.evdavan.tvstore.R;

class DownloadHandler extends Handler {

    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Only msg.what is read; the message's other fields are ignored.
        switch (msg.what) {
            case -7:
                Toast.makeText(service, R.string.app_download_network_fail, Toast.LENGTH_SHORT).show();
                break;
            case -4:
                Toast.makeText(service, R.string.app_download_http_fail, Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(service, R.string.app_download_file_fail, Toast.LENGTH_SHORT).show();
                break;
            case 5:
                ToastManager.getInstance(service).makeToast(service.getString(R.string.app_downlaod_cancel),false,false);
                break;
            case 6:
                ToastManager.getInstance(service).makeToast(service.getString(R.string.err_no_network_available),false,false);
                break;
            case 7:
                ToastManager.getInstance(service).makeToast(service.getString(R.string.app_download_completed),false,false);
                break;
            default:
                // Any unlisted code, including 0, still shows a toast.
                Toast.makeText(service, R.string.app_download_unknown, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
