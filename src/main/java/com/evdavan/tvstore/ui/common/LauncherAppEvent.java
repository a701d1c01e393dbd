package com.evdavan.tvstore.ui.common;

/**
 * 启动游戏的事件
 */
public class LauncherAppEvent {
}
