package com.evdavan.tvstore;

public final class R {
}
