package com.evdavan.tvstore.ui.common;

/**
 * 刷新更新数量角标的事件
 */
public class RefreshUpdateBadgeEvent {
}
