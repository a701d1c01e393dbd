/*
 * Subclassing TypeToken records the full generic type Result<Object> so Gson can parse it.
 */
package com.evdavan.tvstore.api;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.Result;

class ResultTypeToken extends TypeToken<Result<Object>> {

  final StatisticsHandler handler;

  ResultTypeToken(StatisticsHandler handler) {
    this.handler = handler;
  }

}
