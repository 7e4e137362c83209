package com.lormetix.kbase.common;

/**
 * Converts Gregorian dates to Chinese lunar dates for 1900-01-31 .. 2100-12-31, using a per-year
 * table of month lengths and leap months.
 */
public final class LunarCalendarUtil {

    /** First lunar year in the table; its 正月初一 is 1900-01-31. */
    private static final int BASE_YEAR = 1900;

    /** Days from 1970-01-01 to 1900-01-31. */
    private static final long BASE_EPOCH_DAY = -25537;

    /**
     * One entry per lunar year 1900..2100. Bits 0-3: leap month (0 = none); bits 4-15: months 12..1,
     * set when the month has 30 days (bit 15 is month 1); bit 16: set when the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520                                                                                   // 2100
    };

    private static final String[] DAY_TENS = {"初", "十", "廿"};
    private static final String[] DAY_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private LunarCalendarUtil() {
    }

    /** A lunar date; month is 1-12 and {@code leap} marks a leap (闰) month. */
    public static final class LunarDate {
        private final int year;
        private final int month;
        private final int day;
        private final boolean leap;

        LunarDate(int year, int month, int day, boolean leap) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.leap = leap;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public boolean isLeap() {
            return leap;
        }

        /** The day as a calendar cell shows it: 初一..初十, 十一..十九, 二十, 廿一..廿九, 三十. */
        public String getLunarDateString() {
            switch (day) {
                case 10:
                    return "初十";
                case 20:
                    return "二十";
                case 30:
                    return "三十";
                default:
                    return DAY_TENS[day / 10] + DAY_DIGITS[(day - 1) % 10];
            }
        }
    }

    /**
     * Converts a Gregorian date (month 1-12) to its lunar date.
     *
     * @throws IllegalArgumentException if the date is outside 1900-01-31 .. 2100-12-31
     */
    public static LunarDate solarToLunar(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            throw new IllegalArgumentException("Invalid date: " + year + "-" + month + "-" + day);
        }
        long offset = epochDay(year, month, day) - BASE_EPOCH_DAY;
        if (offset < 0 || year > 2100) {
            throw new IllegalArgumentException("Date out of range: " + year + "-" + month + "-" + day);
        }

        // Whole lunar years first.
        int lunarYear = BASE_YEAR;
        int yearDays;
        while (offset >= (yearDays = yearDays(lunarYear))) {
            offset -= yearDays;
            lunarYear++;
        }

        // Then months, with the leap month following the regular month of the same number.
        int leapMonth = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean leap = false;
        while (true) {
            int monthDays = leap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < monthDays) {
                break;
            }
            offset -= monthDays;
            if (!leap && lunarMonth == leapMonth) {
                leap = true;
            } else {
                leap = false;
                lunarMonth++;
            }
        }
        return new LunarDate(lunarYear, lunarMonth, (int) offset + 1, leap);
    }

    /** Total days in a lunar year, leap month included. */
    private static int yearDays(int year) {
        int info = LUNAR_INFO[year - BASE_YEAR];
        int days = 12 * 29;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info & bit) != 0) {
                days++;
            }
        }
        return days + leapDays(year);
    }

    /** The leap month of a lunar year, or 0 if it has none. */
    private static int leapMonth(int year) {
        return LUNAR_INFO[year - BASE_YEAR] & 0xf;
    }

    /** Days in the leap month of a lunar year, or 0 if it has none. */
    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (LUNAR_INFO[year - BASE_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    /** Days in regular month {@code month} (1-12) of a lunar year. */
    private static int monthDays(int year, int month) {
        return (LUNAR_INFO[year - BASE_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date. */
    private static long epochDay(int year, int month, int day) {
        // Count from March so the leap day falls at the end of the year.
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        int shiftedMonth = (month + 9) % 12;
        long dayOfYear = (153L * shiftedMonth + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }
}
