/*
 * Turns timestamp strings into display text: each converter parses with one fixed pattern,
 * reformats with another, and returns the input unchanged if anything throws. convertTimeDuration
 * instead yields the seconds until a timestamp.
 */
package com.talletia.iptvclient.android.idmnc.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object DateUtils {

  /**
   * Parsing uses Locale.US, but the output format uses the device's default locale, so day and
   * month names follow the device language.
   */
  fun convertDateEnglish(date:String):String{
    return try
    {
      val pattern = "yyyy-MM-dd HH:mm:ss"
      val sdf = SimpleDateFormat(pattern, Locale.US)
      val sdf2 = SimpleDateFormat("EEEE, MMM dd, yyyy")
      // parse reads from the start and ignores trailing text, and with the default lenient setting
      // out-of-range fields roll over instead of failing.
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      // Any failure, such as an input lacking the seconds field, returns the original string, so
      // callers get raw text rather than an error.
      date
    }
  }

  fun convertDateIndonesia(date:String):String{
    return try
    {
      val pattern = "yyyy-MM-dd HH:mm:ss"
      val sdf = SimpleDateFormat(pattern, Locale.US)
      val sdf2 = SimpleDateFormat("EEEE, dd MMM yyyy")
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      date
    }
  }

  fun convertDateUpcomingEnglish(date:String):String{
  return try
  {
    val pattern = "yyyy-MM-dd HH:mm:ss"
    val sdf = SimpleDateFormat(pattern)
    // 'WIB' is fixed literal text; the hour is formatted in the device's default time zone and is
    // not converted to any zone.
    val sdf2 = SimpleDateFormat("MMM dd | HH:mm 'WIB'")
    val dt = sdf.parse(date)
    val sdf3: String = sdf2.format(dt)
    sdf3
  } catch (date1: Exception)
  {
    date
  }
  }

  fun convertDateUpcomingIndonesia(date:String):String{
    return try
    {
      val pattern = "yyyy-MM-dd HH:mm:ss"
      val sdf = SimpleDateFormat(pattern)
      val sdf2 = SimpleDateFormat("dd MMM | HH:mm 'WIB'")
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      date
    }
  }

  fun convertDatePremiumEnglish(date:String):String{
    return try
    {
      val pattern = "yyyy-MM-dd HH:mm:ss"
      val sdf = SimpleDateFormat(pattern)
      val sdf2 = SimpleDateFormat("dd MMM, yyyy")
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      date
    }
  }

  fun convertDatePremiumIndonesia(date:String):String{
    return try
    {
      val pattern = "yyyy-MM-dd HH:mm:ss"
      val sdf = SimpleDateFormat(pattern)
      val sdf2 = SimpleDateFormat("dd MMMM yyyy")
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      date
    }
  }

  fun convertDate(date:String):String{
    return try
    {
      // Seconds are not in this pattern, but an input that has them still parses because trailing
      // text is ignored.
      val pattern = "yyyy-MM-dd HH:mm"
      val sdf = SimpleDateFormat(pattern)
      // hh is the 12-hour clock and a adds the AM/PM marker.
      val sdf2 = SimpleDateFormat("MMM dd, yyyy, hh:mm a")
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      date
    }
  }

  fun convertDueDate(date:String):String{
    return try
    {
      val pattern = "yyyy-MM-dd HH:mm:ss"
      val sdf = SimpleDateFormat(pattern)
      val sdf2 = SimpleDateFormat("MMM dd, yyyy, hh:mm a")
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      date
    }
  }

  fun convertDateToolbar(date:String):String{
    return try
    {
      val pattern = "yyyy-MM-dd HH:mm"
      val sdf = SimpleDateFormat(pattern)
      val sdf2 = SimpleDateFormat("MMM dd, yyyy")
      val dt = sdf.parse(date)
      val sdf3: String = sdf2.format(dt)
      sdf3
    } catch (date1: Exception)
    {
      date
    }
  }

  /**
   * Unlike the other methods, a string that does not match the pattern throws from DateTime.parse
   * instead of being returned.
   */
  fun convertTimeDuration(startDate:String):Long{
    val sf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    val dt = DateTime.parse(startDate, sf)
    val dateNow = Calendar.getInstance().time
    // Dividing the millisecond difference by 1000 truncates toward zero: 1500 ms ahead gives 1,
    // and a start 1500 ms in the past gives -1.
    return (dt.millis - dateNow.time) / 1000
  }

}
