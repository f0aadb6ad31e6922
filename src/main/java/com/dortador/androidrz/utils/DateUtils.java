package com.dortador.androidrz.utils;

import com.dortador.androidrz.interfaces.DateFormatInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private DateUtils(){}

    //Days, months and hours format

    /**
     * Gets a date with the parameters
     * @param year Year of the date
     * @param month Month of the date (Starts in 0 for january to 11 for december)
     * @param day Day of the month
     * @return The date parsed
     */
    public static Date getDate(int year, int month, int day){
        // The Calendar starts at the current instant and set() replaces only the given fields.
        // Hour, minute, second and milliseconds keep the current values. The month is 0-based and
        // lenient, so month 12 rolls into January of the next year.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);

        return cal.getTime();
    }

    /**
     * Gets a date with the parameters
     * @param year Year of the date
     * @param month Month of the date (Starts in 0 for january to 11 for december)
     * @param day Day of the month
     * @param hour Hour of the date
     * @param minute Minute of the date
     * @return The date parsed
     */
    public static Date getDate(int year, int month, int day, int hour, int minute){
        // Seconds and milliseconds are kept from the current time.
        Calendar cal = Calendar.getInstance();

        cal.set(year, month, day, hour, minute);

        return cal.getTime();
    }

    /**
     * Gets a date with the parameters
     * @param year Year of the date
     * @param month Month of the date (Starts in 0 for january to 11 for december)
     * @param day Day of the month
     * @param hour Hour of the date
     * @param minute Minute of the date
     * @param second Second of the date
     * @return The date parsed
     */
    public static Date getDate(int year, int month, int day, int hour, int minute, int second){
        // Milliseconds are kept from the current time, so two calls with the same arguments can
        // return different values.
        Calendar cal = Calendar.getInstance();

        cal.set(year, month, day, hour, minute, second);

        return cal.getTime();
    }

    /**
     * Gets a Date of the String passed in DateFormatInterface format
     * @param date String of date
     * @param dateFormatInterface Format interface of date
     * @return The date parsed
     */
    public static Date getDate(String date, DateFormatInterface dateFormatInterface){

        SimpleDateFormat simpleDateFormat = getFormatter(dateFormatInterface);

        try {
            // On a parse failure the error is logged and the current time is returned, never null.
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            LogUtils.log(DateUtils.class, "getDate", "Parse date = " + date + " error");
        }
        return new Date();
    }

    /**
     * Creates a date with the millis from the date passed as parameter
     * @param date Date passed to parse the millis
     * @return The date parsed
     */
    public static Date getDate(long date){
        Date parsedDate = new Date();
        parsedDate.setTime(date);

        return parsedDate;
    }

    /**
     * Gets the day from date passed as parameter
     * @param date Date to parse the day
     * @return The day parsed
     */
    public static int getDay(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gets the month from date passed as parameter
     * @param date Date to parse the month
     * @return The month parsed
     */
    public static int getMonth(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // The month is 0-based: January is 0.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Gets the year from date passed as parameter
     * @param date Date to parse the year
     * @return The year parsed
     */
    public static int getYear(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.YEAR);
    }

    //Comparisons

    /**
     *
     * @param date Date to compare if is in today - future
     * @return true if the date passed as parameter is in Today hours - future
     * false if it is in the past
     */
    public static boolean isAfterToday(Date date) {
        // Compares with the current instant, not the start of the day. A time later today counts
        // as after, and one earlier today as before.
        return date.after(getToday());
    }

    /**
     *
     * @param date Date to compare if is past today
     * @return true if the date passed as parameter is in today hours - past
     * false if it is in the future
     */
    public static boolean isBeforeToday(Date date) {
        return date.before(getToday());
    }

    public static boolean isYesterday(Date date) {
        // Yesterday is the current time minus one day, compared by calendar day in the default
        // time zone.
        return isSameDay(getCalendar(date), getCalendar(subtractOneDay(getToday())));
    }

    public static boolean isToday(Date date) {
        return isSameDay(getCalendar(date), getCalendar(getToday()));
    }

    public static boolean isSameDay(Date date1, Date date2) {
        return isSameDay(getCalendar(date1), getCalendar(date2));
    }

    /**
     * The result depends on the device's default time zone.
     */
    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isTomorrow(Date date) {
        return isSameDay(getCalendar(date), getCalendar(addOneDay(getToday())));
    }

    public static boolean isBetween(Date date, Date dateStart, Date dateEnd){
        // Both bounds are exclusive. A date equal to the start or the end returns false.
        return date.before(dateEnd) && date.after(dateStart);
    }

    //Adds and Subtracts

    //Adds

    public static Date addMinutes(Date date, int number){
        return calculateNewDate(date, Calendar.MINUTE, number);
    }

    public static Date addHours(Date date, int number){
        // For add(), HOUR shifts by whole hours whatever the 12/24-hour form.
        return calculateNewDate(date, Calendar.HOUR, number);
    }

    public static Date addDays(Date date, int number){
        // Rolls across years: adding 1 to the last day of a year gives the first day of the next.
        return calculateNewDate(date, Calendar.DAY_OF_YEAR, number);
    }

    public static Date addWeeks(Date date, int number){
        return calculateNewDate(date, Calendar.WEEK_OF_YEAR, number);
    }

    public static Date addMonths(Date date, int number){
        // The day is clamped to the target month's length. For example, the 31st plus one month
        // lands on the last day of a 30-day month.
        return calculateNewDate(date, Calendar.MONTH, number);
    }

    //Substracts

    public static Date substractMinutes(Date date, int number){
        // A negative number moves the date forward instead.
        return calculateNewDate(date, Calendar.MINUTE, -number);
    }

    public static Date substractHours(Date date, int number){
        return calculateNewDate(date, Calendar.HOUR, -number);
    }

    public static Date substractDays(Date date, int number){
        return calculateNewDate(date, Calendar.DAY_OF_YEAR, -number);
    }

    public static Date substractWeeks(Date date, int number){
        return calculateNewDate(date, Calendar.WEEK_OF_YEAR, -number);
    }

    public static Date substractMonths(Date date, int number){
        return calculateNewDate(date, Calendar.MONTH, -number);
    }

    public static Date addOneDay(Date date){
        return calculateNewDate(date, Calendar.DAY_OF_YEAR, 1);
    }

    public static Date addOneWeek(Date date){
        return calculateNewDate(date, Calendar.WEEK_OF_YEAR, 1);
    }

    public static Date subtractOneWeek(Date date){
        return calculateNewDate(date, Calendar.WEEK_OF_YEAR, -1);
    }

    public static Date subtractOneDay(Date date){
        return calculateNewDate(date, Calendar.DAY_OF_YEAR, -1);
    }

    public static Date addFiveMinutes(Date date){
        return addMinutes(date, 5);
    }

    /**
     * The current instant, including the time of day, not midnight.
     */
    public static Date getToday() {
        return new Date();
    }

    private static Date calculateNewDate(Date startDate, int fieldType, int numberFieldType){
        Calendar calendar = getCalendar(startDate);

        calendar.add(fieldType , numberFieldType);

        return calendar.getTime();
    }

    /**
     * A null date stands for now, so isToday(null) is true.
     */
    private static Calendar getCalendar(Date date){
        Calendar calendar = Calendar.getInstance();

        if(date != null) {
            calendar.setTime(date);
        }else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        return calendar;
    }

    //Formatters

    private static SimpleDateFormat getFormatter(DateFormatInterface dateFormatInterface){
        SimpleDateFormat simpleDateFormat;

        // The US pattern is used only when both country and language match Locale.US. en_GB or
        // es_US get the normal pattern. A new formatter is built on every call, so no instance is
        // shared between threads.
        if(!Locale.getDefault().getCountry().equals(Locale.US.getCountry()) || !Locale.getDefault().getLanguage().equals(Locale.US.getLanguage())) {
            simpleDateFormat = new SimpleDateFormat(dateFormatInterface.getNormalVersion(), Locale.getDefault());
        }else{
            simpleDateFormat = new SimpleDateFormat(dateFormatInterface.getUsaVersion(), Locale.getDefault());
        }

        return simpleDateFormat;
    }

    /**
     * Get the string of the given date in the default time zone
     * @param dateFormat {@link DateFormatInterface}
     * @return String with the text of the given date
     */
    public static String getTextLocalTimeZone(Date date, DateFormatInterface dateFormat) {
        return getText(date, dateFormat, TimeZone.getDefault());
    }

    /**
     * Get the string of the given date
     * @param dateFormat {@link DateFormatInterface}
     * @return String with the text of the given date
     */
    public static String getText(Date date, DateFormatInterface dateFormat) {
        // With a null zone the formatter keeps the default zone, so the output matches
        // getTextLocalTimeZone.
        return getText(date, dateFormat, null);
    }

    public static String getText(Date date, DateFormatInterface dateFormat, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = getFormatter(dateFormat);

        if(timeZone != null){
            simpleDateFormat.setTimeZone(timeZone);
        }

        return simpleDateFormat.format(date);
    }

    public static int getAge(Date birthDate){
        Calendar today = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();

        // Only the birth date is copied. The time fields come from the current time.
        birthday.set(getYear(birthDate), getMonth(birthDate), getDay(birthDate));
        int diffYears = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

        // For example, with a birth year 30 years back and a birthday later in this year, the age
        // is 29.
        if(today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))){
            diffYears--;
        }

        return diffYears;
    }
}
