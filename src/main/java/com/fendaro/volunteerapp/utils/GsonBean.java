/*
 * Holds the parsed weather response. Gson fills the private fields by matching their names to JSON
 * keys, and callers read them only through getters. The body carries city info and three entries,
 * f1, f2 and f3, which share F2Entity's day and night fields; f1 also carries day and night wind
 * power. Any key missing from the JSON leaves its field null.
 */
package com.fendaro.volunteerapp.utils;

/**
 * 描述: 天气接口返回的数据 (字段名与 JSON 一致, 由 Gson 解析)
 */
public class GsonBean {
    /**
     * Null when the response has no showapi_res_body key, so callers must check it before reading
     * deeper.
     */
    private ShowapiResBodyEntity showapi_res_body;

    public ShowapiResBodyEntity getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyEntity {
        private CityInfoEntity cityInfo;
        private F1Entity f1;
        private F2Entity f2;
        private F3Entity f3;

        public CityInfoEntity getCityInfo() {
            return cityInfo;
        }

        public F1Entity getF1() {
            return f1;
        }

        public F2Entity getF2() {
            return f2;
        }

        public F3Entity getF3() {
            return f3;
        }

        public static class CityInfoEntity {
            /**
             * Filled only from a key named exactly c3.
             */
            private String c3;

            public String getC3() {
                return c3;
            }
        }

        /**
         * Base type for F1Entity and F3Entity. Every value stays the string sent in the JSON, so a
         * temperature must be parsed before any arithmetic.
         */
        public static class F2Entity {
            private String day_weather_pic;
            private String night_weather_pic;
            private String day_air_temperature;
            private String night_air_temperature;
            private String day_weather;
            private String night_weather;
            private String day_wind_direction;
            private String night_wind_direction;

            public String getDay_weather_pic() {
                return day_weather_pic;
            }

            public String getNight_weather_pic() {
                return night_weather_pic;
            }

            public String getDay_air_temperature() {
                return day_air_temperature;
            }

            public String getNight_air_temperature() {
                return night_air_temperature;
            }

            public String getDay_weather() {
                return day_weather;
            }

            public String getNight_weather() {
                return night_weather;
            }

            public String getDay_wind_direction() {
                return day_wind_direction;
            }

            public String getNight_wind_direction() {
                return night_wind_direction;
            }
        }

        /**
         * Has the same fields as F2Entity and is filled from the f3 key.
         */
        public static class F3Entity extends F2Entity {
        }

        /**
         * Gson also fills the inherited F2Entity fields by name, so an f1 object carries those
         * fields plus the two wind-power values.
         */
        public static class F1Entity extends F2Entity {
            private String day_wind_power;
            private String night_wind_power;

            public String getDay_wind_power() {
                return day_wind_power;
            }

            public String getNight_wind_power() {
                return night_wind_power;
            }
        }
    }
}
