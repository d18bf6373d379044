/*
 * Formats timestamps into text with a new SimpleDateFormat on each call. Methods that multiply by
 * 1000 take seconds; the others take milliseconds. Methods that set GMT+0 print UTC, while
 * convertFileDate, getSystemFullDate and convertTimeNotify use the device time zone.
 */
package com.garvimex.logger_android;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateTimeHelper {

    //конвертация даты
    public static String convertFullDate(long unixTime){
        // Example: 90061 seconds is one day, one hour, one minute and one second past the epoch,
        // so it prints as 02 Jan 1970 01:01:01. The month abbreviation follows the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(unixTime*1000);
    }

    public static String convertFullDateExcel(long unixTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yy HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(unixTime*1000);
    }

    //конвертация даты для списка файлов
    public static String convertFileDate(long unixTime){
        // Takes milliseconds, such as File.lastModified, and uses the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yy HH:mm:ss");
        return simpleDateFormat.format(unixTime);
    }

    //конвертация даты для имени файла
    public static String getSystemFullDate(long unixTime){
        // Digits in ddMMyyyy_HHmmss order with only the underscore as a separator, so the result
        // is fit for file names. saveFile builds its names with it, in the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss");
        return simpleDateFormat.format(unixTime);
    }

    //конвертация даты
    public static String convertDate(long unixTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // Takes milliseconds even though it prints in UTC, unlike the other UTC methods here.
        return simpleDateFormat.format(unixTime);
    }

    //конвертация времени
    public static String convertTime(long unixTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(unixTime*1000);
    }

    public static String convertTimeNotify(long unixTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // Takes milliseconds and uses the device time zone.
        return simpleDateFormat.format(unixTime);
    }

    //конвертация даты, сокращенная версия
    public static String convertDate2(long unixTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yy");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(unixTime*1000);
    }

    //конвертация времени
    public static String convertSec(long unixTime){
        // Prints only the seconds field. Example: 125 seconds prints 05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(unixTime*1000);
    }

    //конвертация времени, сокращенная версия
    public static String convertTime2(long unixTime){
        // Prints 24-hour hours and minutes in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(unixTime*1000);
    }
}
