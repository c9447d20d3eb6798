package com.brabeza.settings;

import com.brabeza.DateOrder;
import com.brabeza.DateStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class DateFormats {
    private static final String[] encodedStrings = {fromXorChars(toXorChars("Zg[^e{")), fromXorChars(toXorChars("f[")),
            fromXorChars(toXorChars("Zg[^LR")), fromXorChars(toXorChars("{F")), fromXorChars(toXorChars("Ro")),
            fromXorChars(toXorChars("f[g\u0007")), fromXorChars(toXorChars("f[>6I%Os")), fromXorChars(toXorChars("{Og")),
            fromXorChars(toXorChars("rFg")), fromXorChars(toXorChars("fOz"))};

    private static HashMap<Integer, DatePatternSpec> formats = new HashMap<>();
    private static String separator = DateSettings.getInstance().getPattern();

    /* Формируем формат даты с кодом */
    public static final int codeDdMmYyHhMm = DateStyle.DD_MM_YY_HH_MM.getValue();
    public static String dayFirstDdMmYyHhMm;
    public static String monthFirstDdMmYyHhMm;

    /* Формируем формат даты */
    public static final int codeDdMmYy = DateStyle.DD_MM_YY.getValue();
    public static String dayFirstDdMmYy;
    public static String monthFirstDdMmYy;

    /* Формируем формат даты */
    public static final int codeDdMonthYyyyHhMm = DateStyle.DD_MMMMM_YYYY_HH_MM.getValue();
    public static String dayFirstDdMonthYyyyHhMm;
    public static String monthFirstDdMonthYyyyHhMm;

    /* Формируем формат даты */
    public static final int codeDdMonthYyyy = DateStyle.DD_MMMMM_YYYY.getValue();
    public static String dayFirstDdMonthYyyy;
    public static String monthFirstDdMonthYyyy;

    /* Формируем формат даты */
    public static final int codeDdMmmHhMm = DateStyle.DD_MMM_HH_MM.getValue();
    public static String dayFirstDdMmmHhMm;
    public static String monthFirstDdMmmHhMm;

    /* Формируем формат даты */
    public static final int codeDdMmmYy = DateStyle.DD_MMM_YY.getValue();
    public static String dayFirstDdMmmYy;
    public static String monthFirstDdMmmYy;

    /* Формируем формат даты */
    public static final int codeDdMonth = DateStyle.DD_MMMMM.getValue();
    public static String dayFirstDdMonth;
    public static String monthFirstDdMonth;

    /* Формируем формат даты */
    public static final int codeDdMmm = DateStyle.DD_MMM.getValue();
    public static String dayFirstDdMmm;
    public static String monthFirstDdMmm;

    /* Формируем формат даты */
    public static final int codeEeeDdMmYyHhMm = DateStyle.EEE_DD_MM_YY_HH_MM.getValue();
    public static String dayFirstEeeDdMmYyHhMm;
    public static String monthFirstEeeDdMmYyHhMm;

    /* Формируем формат даты */
    public static final int codeEeeDdMmYy = DateStyle.EEE_DD_MM_YY.getValue();
    public static String dayFirstEeeDdMmYy;
    public static String monthFirstEeeDdMmYy;

    /* Формируем формат даты */
    public static final int codeEeeDdMmmYy = DateStyle.EEE_DD_MMM_YY.getValue();
    public static String dayFirstEeeDdMmmYy;
    public static String monthFirstEeeDdMmmYy;

    /* Формируем формат даты */
    public static final int codeEeeHhMm = DateStyle.EEE_HH_MM.getValue();
    public static String eeeHhMm;

    /* Формируем формат даты */
    public static final int codeDdMm = DateStyle.DD_MM.getValue();
    public static String dayFirstDdMm;
    public static String monthFirstDdMm;

    /* Формируем формат даты */
    public static final int codeDd = DateStyle.DD.getValue();
    public static String dd;

    /* Формируем формат даты */
    public static final int codeHhMm = DateStyle.HH_MM.getValue();
    public static String hhMm;

    /* Формируем формат даты */
    public static final int codeEeeDdMmm = DateStyle.EEE_DD_MMM.getValue();
    public static String dayFirstEeeDdMmm;
    public static String monthFirstEeeDdMmm;

    /* Формируем формат даты */
    public static final int codeEeeDdMm = DateStyle.EEE_DD_MM.getValue();
    public static String dayFirstEeeDdMm;
    public static String monthFirstEeeDdMm;

    /* Формируем формат даты */
    public static final int codeEeeDd = DateStyle.EEE_DD.getValue();
    public static String eeeDd;

    /* Формируем формат даты с кодом */
    public static final int codeDdMmYyyy = DateStyle.DD_MM_YYYY.getValue();
    public static String dayFirstDdMmYyyy;
    public static String monthFirstDdMmYyyy;

    /* Формируем формат даты с кодом */
    public static final int codeYyyyMmDd = DateStyle.YYYY_MM_DD.getValue();
    public static String reversedYyyyMmDd;

    /** Код формата даты, используемый по умолчанию */
    private static final int defaultCode = codeDdMmYy;

    static {
        dayFirstDdMmYyHhMm = encodedStrings[3] + separator + encodedStrings[4] + separator + encodedStrings[6];
        monthFirstDdMmYyHhMm = encodedStrings[4] + separator + encodedStrings[3] + separator + encodedStrings[6];
        formats.put(codeDdMmYyHhMm, new DatePatternSpec(dayFirstDdMmYyHhMm, monthFirstDdMmYyHhMm, codeDdMmYyHhMm));
    }

    static {
        dayFirstDdMmYy = encodedStrings[3] + separator + encodedStrings[4] + separator + encodedStrings[1];
        monthFirstDdMmYy = encodedStrings[4] + separator + encodedStrings[3] + separator + encodedStrings[1];
        formats.put(codeDdMmYy, new DatePatternSpec(dayFirstDdMmYy, monthFirstDdMmYy, codeDdMmYy));
    }

    static {
        dayFirstDdMonthYyyyHhMm = fromXorChars(toXorChars("{F>3LRoS^xf[g^IW\u0018s\u0013"));
        monthFirstDdMonthYyyyHhMm = fromXorChars(toXorChars("RoS3L?Fz^xf[g^IW\u0018s\u0013"));
        formats.put(codeDdMonthYyyyHhMm, new DatePatternSpec(dayFirstDdMonthYyyyHhMm, monthFirstDdMonthYyyyHhMm, codeDdMonthYyyyHhMm));
    }

    static {
        dayFirstDdMonthYyyy = fromXorChars(toXorChars("{F>3LRoS^xf[g"));
        monthFirstDdMonthYyyy = fromXorChars(toXorChars("RoS3L?Fz^xf[g"));
        formats.put(codeDdMonthYyyy, new DatePatternSpec(dayFirstDdMonthYyyy, monthFirstDdMonthYyyy, codeDdMonthYyyy));
    }

    static {
        dayFirstDdMmmHhMm = fromXorChars(toXorChars("{F>3LR\u0002V6;rO"));
        monthFirstDdMmmHhMm = fromXorChars(toXorChars("RoS^e{\u0002V6;rO"));
        formats.put(codeDdMmmHhMm, new DatePatternSpec(dayFirstDdMmmHhMm, monthFirstDdMmmHhMm, codeDdMmmHhMm));
    }

    static {
        dayFirstDdMmmYy = fromXorChars(toXorChars("{F>3LR\u0002g\u0007"));
        monthFirstDdMmmYy = fromXorChars(toXorChars("RoS^e{\u0002g\u0007"));
        formats.put(codeDdMmmYy, new DatePatternSpec(dayFirstDdMmmYy, monthFirstDdMmmYy, codeDdMmmYy));
    }

    static {
        dayFirstDdMonth = fromXorChars(toXorChars("{F>3LRoS"));
        monthFirstDdMonth = fromXorChars(toXorChars("RoS3L?Fz"));
        formats.put(codeDdMonth, new DatePatternSpec(dayFirstDdMonth, monthFirstDdMonth, codeDdMonth));
    }

    static {
        dayFirstDdMmm = fromXorChars(toXorChars("{F>3LR"));
        monthFirstDdMmm = fromXorChars(toXorChars("RoS^e{"));
        formats.put(codeDdMmm, new DatePatternSpec(dayFirstDdMmm, monthFirstDdMmm, codeDdMmm));
    }

    static {
        dayFirstEeeDdMmYyHhMm = encodedStrings[0] + separator + encodedStrings[4] + separator + encodedStrings[6];
        monthFirstEeeDdMmYyHhMm = encodedStrings[2] + separator + encodedStrings[3] + separator + encodedStrings[6];
        formats.put(codeEeeDdMmYyHhMm, new DatePatternSpec(dayFirstEeeDdMmYyHhMm, monthFirstEeeDdMmYyHhMm, codeEeeDdMmYyHhMm));
    }

    static {
        dayFirstEeeDdMmYy = encodedStrings[0] + separator + encodedStrings[4] + separator + encodedStrings[1];
        monthFirstEeeDdMmYy = encodedStrings[2] + separator + encodedStrings[3] + separator + encodedStrings[1];
        formats.put(codeEeeDdMmYy, new DatePatternSpec(dayFirstEeeDdMmYy, monthFirstEeeDdMmYy, codeEeeDdMmYy));
    }

    static {
        dayFirstEeeDdMmmYy = fromXorChars(toXorChars("Zg[^e{\u0002S3L?[g"));
        monthFirstEeeDdMmmYy = fromXorChars(toXorChars("Zg[^LRo>\u001ae?[g"));
        formats.put(codeEeeDdMmmYy, new DatePatternSpec(dayFirstEeeDdMmmYy, monthFirstEeeDdMmmYy, codeEeeDdMmmYy));
    }

    static {
        eeeHhMm = fromXorChars(toXorChars("Zg[^IW\u0018s\u0013"));
        formats.put(codeEeeHhMm, new DatePatternSpec(eeeHhMm, eeeHhMm, codeEeeHhMm));
    }

    static {
        dayFirstDdMm = encodedStrings[3] + separator + encodedStrings[4];
        monthFirstDdMm = encodedStrings[4] + separator + encodedStrings[3];
        formats.put(codeDdMm, new DatePatternSpec(dayFirstDdMm, monthFirstDdMm, codeDdMm));
    }

    static {
        dd = encodedStrings[3];
        formats.put(codeDd, new DatePatternSpec(dd, dd, codeDd));
    }

    static {
        hhMm = fromXorChars(toXorChars("Wj$\u0013l"));
        formats.put(codeHhMm, new DatePatternSpec(hhMm, hhMm, codeHhMm));
    }

    static {
        dayFirstEeeDdMmm = fromXorChars(toXorChars("Zg[^e{\u0002S3L"));
        monthFirstEeeDdMmm = fromXorChars(toXorChars("Zg[^LRo>\u001ae"));
        formats.put(codeEeeDdMmm, new DatePatternSpec(dayFirstEeeDdMmm, monthFirstEeeDdMmm, codeEeeDdMmm));
    }

    static {
        dayFirstEeeDdMm = encodedStrings[0] + separator + encodedStrings[4];
        monthFirstEeeDdMm = encodedStrings[2] + separator + encodedStrings[3];
        formats.put(codeEeeDdMm, new DatePatternSpec(dayFirstEeeDdMm, monthFirstEeeDdMm, codeEeeDdMm));
    }

    static {
        eeeDd = encodedStrings[0];
        formats.put(codeEeeDd, new DatePatternSpec(eeeDd, eeeDd, codeEeeDd));
    }

    static {
        dayFirstDdMmYyyy = encodedStrings[3] + separator + encodedStrings[4] + separator + encodedStrings[5];
        monthFirstDdMmYyyy = encodedStrings[4] + separator + encodedStrings[3] + separator + encodedStrings[5];
        formats.put(codeDdMmYyyy, new DatePatternSpec(dayFirstDdMmYyyy, monthFirstDdMmYyyy, codeDdMmYyyy));
    }

    static {
        reversedYyyyMmDd = encodedStrings[5] + separator + encodedStrings[4] + separator + encodedStrings[3];
        formats.put(codeYyyyMmDd, new DatePatternSpec(reversedYyyyMmDd, reversedYyyyMmDd, codeYyyyMmDd));
    }

    static void refreshPatterns() {
        boolean flag = RuntimeFlags.flag;

        separator = DateSettings.getInstance().getPattern();

        /* Формируем формат даты */
        dayFirstDdMmYyHhMm = encodedStrings[3] + separator + encodedStrings[4] + separator + encodedStrings[6];
        monthFirstDdMmYyHhMm = encodedStrings[4] + separator + encodedStrings[3] + separator + encodedStrings[6];
        formats.put(codeDdMmYyHhMm, new DatePatternSpec(dayFirstDdMmYyHhMm, monthFirstDdMmYyHhMm, codeDdMmYyHhMm));

        /* Формируем формат даты */
        dayFirstDdMmYy = encodedStrings[3] + separator + encodedStrings[4] + separator + encodedStrings[1];
        monthFirstDdMmYy = encodedStrings[4] + separator + encodedStrings[3] + separator + encodedStrings[1];
        formats.put(codeDdMmYy, new DatePatternSpec(dayFirstDdMmYy, monthFirstDdMmYy, codeDdMmYy));

        /* Формируем формат даты */
        dayFirstEeeDdMmYyHhMm = encodedStrings[0] + separator + encodedStrings[4] + separator + encodedStrings[6];
        monthFirstEeeDdMmYyHhMm = encodedStrings[2] + separator + encodedStrings[3] + separator + encodedStrings[6];
        formats.put(codeEeeDdMmYyHhMm, new DatePatternSpec(dayFirstEeeDdMmYyHhMm, monthFirstEeeDdMmYyHhMm, codeEeeDdMmYyHhMm));

        /* Формируем формат даты */
        dayFirstEeeDdMmYy = encodedStrings[0] + separator + encodedStrings[4] + separator + encodedStrings[1];
        monthFirstEeeDdMmYy = encodedStrings[2] + separator + encodedStrings[3] + separator + encodedStrings[1];
        formats.put(codeEeeDdMmYy, new DatePatternSpec(dayFirstEeeDdMmYy, monthFirstEeeDdMmYy, codeEeeDdMmYy));

        /* Формируем формат даты */
        dayFirstDdMm = encodedStrings[3] + separator + encodedStrings[4];
        monthFirstDdMm = encodedStrings[4] + separator + encodedStrings[3];
        formats.put(codeDdMm, new DatePatternSpec(dayFirstDdMm, monthFirstDdMm, codeDdMm));

        /* Формируем формат даты */
        dayFirstEeeDdMm = encodedStrings[0] + separator + encodedStrings[4];
        monthFirstEeeDdMm = encodedStrings[2] + separator + encodedStrings[3];
        formats.put(codeEeeDdMm, new DatePatternSpec(dayFirstEeeDdMm, monthFirstEeeDdMm, codeEeeDdMm));

        /* Формируем формат даты с кодом */
        dayFirstDdMmYyyy = encodedStrings[3] + separator + encodedStrings[4] + separator + encodedStrings[5];
        monthFirstDdMmYyyy = encodedStrings[4] + separator + encodedStrings[3] + separator + encodedStrings[5];
        formats.put(codeDdMmYyyy, new DatePatternSpec(dayFirstDdMmYyyy, monthFirstDdMmYyyy, codeDdMmYyyy));
        reversedYyyyMmDd = encodedStrings[5] + separator + encodedStrings[4] + separator + encodedStrings[3];
        formats.put(codeYyyyMmDd, new DatePatternSpec(reversedYyyyMmDd, reversedYyyyMmDd, codeYyyyMmDd));

        if (SPVFrame.state != 0) {
            RuntimeFlags.flag = !flag;
        }
    }

    /** Возвращает шаблон для кода формата и порядка; для неизвестного кода — краткий формат даты */
    static String patternFor(int dateCode, String order) {
        DatePatternSpec spec = formats.get(dateCode);
        return null != spec ? spec.pattern(order) : dayFirstDdMmYy;
    }

    /** Предназначена для форматирования даты всеми шаблонами, используемыми в программе
     * @param date Дата, используемая в форматере
     * @param order Порядок m-d-y следования даты
     * */
    static Vector<String> formatAllPatterns(Date date, String order) {
        boolean flag = RuntimeFlags.flag;
        refreshPatterns();
        Vector<String> strings = new Vector<>();
        for (DatePatternSpec spec : formats.values()) {
            if (flag) return strings;
            strings.add(formatWith(date, spec, order));
            if (flag) break;
        }
        return strings;
    }

    /** Форматирует дату по шаблону в заданном порядке */
    private static String formatWith(Date date, DatePatternSpec spec, String order) {
        SimpleDateFormat sdf = new SimpleDateFormat(spec.pattern(order));
        return sdf.format(date);
    }

    /** Предназначена для возвращения кода формата даты */
    static int detectCurrentCode() {
        boolean flag = RuntimeFlags.flag;
        String systemPattern = DateSettings.getSystem().getPattern();
        for (DatePatternSpec spec : formats.values()) {
            boolean matches = systemPattern.equals(spec.pattern(encodedStrings[9]));
            if (flag) return (matches ? 1 : 0);
            if (matches) return spec.getCode();
            matches = systemPattern.equals(spec.pattern(encodedStrings[7]));
            if (matches) return spec.getCode();
            matches = systemPattern.equals(spec.pattern(encodedStrings[8]));
            if (matches) return spec.getCode();
            if (flag) break;
        }
        return -1;
    }

    static String defaultPattern(String order) {
        DatePatternSpec spec = formats.get(defaultCode);
        return spec.pattern(order);
    }

    /** <p/> Предназначена для вывода даты, используя системный форматер */
    public static String formatWithSystemPattern(Date date) {
        String systemPattern = DateSettings.getSystem().getPattern();
        SimpleDateFormat sdf = new SimpleDateFormat(systemPattern);
        return sdf.format(date);
    }

    /** <p/> Предназначена для вывода краткой формы даты с помощью настроек краткой даты
     * @see DateSettings#getShort() */
    public static String formatShortDate(Date d) {
        String order = DateSettings.getShort().getPattern();
        final SimpleDateFormat sdf = new SimpleDateFormat(patternFor(codeDdMmYy, order));
        return sdf.format(d);
    }

    /** Предназначена для корректного вывода даты в формате день/месяц
     * @param d дата
     * @return дата в формате день/месяц
     */
    public static String formatDayMonth(Date d) {
        String order = DateSettings.getShort().getPattern();
        final SimpleDateFormat sdf = new SimpleDateFormat(patternFor(codeDdMm, order));
        return sdf.format(d);
    }

    /**
     * Используется короткая форма даты в зависимости от настроек пользователя с помощью настроек краткой даты
     * @see DateSettings#getShort()
     * */
    public static SimpleDateFormat shortDateFormat() {
        String order = DateSettings.getShort().getPattern();
        return new SimpleDateFormat(patternFor(codeDdMmYy, order));
    }

    /** Предназначена для корректного вывода даты в формате день-месяц-год
     * @param d Date
     * @return {@link SimpleDateFormat#format(Date)}
     */
    public static String formatWithShortDateFormat(Date d) {
        return shortDateFormat().format(d);
    }

    /** Предназначена для получения DateOrder по паттерну даты */
    public static DateOrder orderFor(String order) {
        if (order.equals(encodedStrings[7]))
            return DateOrder.DMY;
        if (order.equals(encodedStrings[8]))
            return DateOrder.MDY;
        return DateOrder.YMD;
    }

    private static char[] toXorChars(String text) {
        char[] cs = text.toCharArray();
        int length;
        do {
            length = cs.length;
            if (length >= 2) {
                return cs;
            }
        } while (length == 0);
        cs[0] ^= 0x1;
        return cs;
    }

    private static String fromXorChars(char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 0x1;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        return new String(chars).intern();
    }
}
