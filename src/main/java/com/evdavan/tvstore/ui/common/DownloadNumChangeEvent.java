package com.evdavan.tvstore.ui.common;

/**
 * 刷新下载数量角标的事件
 */
public class DownloadNumChangeEvent {
}
