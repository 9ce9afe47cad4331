/*
 * Each nested subclass fixes ResponBean's type argument, so that argument stays readable through
 * reflection at runtime.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

public class BaseData {
    // 通过为每一种类型声明一个子类，来避免泛型类型被擦拭

    public static class FlightsInfoBean extends ResponBean<FlightsInfo> {
    }

    public static class SignUpDateBean extends ResponBean<String> {
    }
}
