package com.zallanor.sibionicscgm.http.bean;

//天气接口返回结果，字段未使用
public class WeatherBean {
}
