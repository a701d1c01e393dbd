package com.evdavan.tvstore.ui.common;

/**
 * 已安装游戏变化的事件
 */
public class InstallNumChangeEvent {
}
