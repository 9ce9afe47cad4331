/*
 * Holds the fields of a QR code payload as eight strings: a time, then in2 to in8. Only the full
 * constructor sets them and there are no setters, so a built instance never changes.
 */
package com.fendaro.volunteerapp.bean.qrbean;

/**
 * 描述: 二维码内容
 */
public class Content {
    private String time;
    private String in2;
    private String in3;
    private String in4;
    private String in5;
    private String in6;
    private String in7;
    private String in8;

    /**
     * Leaves all eight fields null.
     */
    public Content() {
    }

    /**
     * Takes values in field order, so a swapped argument silently comes back from the wrong
     * getter.
     */
    public Content(String time, String in2, String in3, String in4, String in5, String in6, String in7, String in8) {
        this.time = time;
        this.in2 = in2;
        this.in3 = in3;
        this.in4 = in4;
        this.in5 = in5;
        this.in6 = in6;
        this.in7 = in7;
        this.in8 = in8;
    }

    public String getTime() {
        return time;
    }

    public String getIn2() {
        return in2;
    }

    public String getIn3() {
        return in3;
    }

    public String getIn4() {
        return in4;
    }

    public String getIn5() {
        return in5;
    }

    public String getIn6() {
        return in6;
    }

    public String getIn7() {
        return in7;
    }

    public String getIn8() {
        return in8;
    }
}
