/*
 * Supplies the fixed code tables and date lists that selection pickers show. The lookup methods
 * turn insurance, grade and office codes into labels, while the init methods fill caller-supplied
 * lists with ProvinceBean entries. Every table is rebuilt on each call, and no state is kept
 * between calls. The date builders fill parallel lists, where the month list (and day list) at
 * index k belongs to the year at index k of the year list. Those builders append without clearing,
 * so callers must pass fresh lists and keep them together.
 */
package com.weltevex.meishan.modal;

import com.weltevex.meishan.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择器用的基础数据
 */
public class DataModel {
	/** 根据险种代码取险种名称 */
	public static String getBXName(String bxCode) {
		// A new map is built per call; an unknown or null code returns null rather than the empty
		// string that getBXType gives.
		Map<String, String> map = new HashMap<String, String>();
		map.clear();
		map.put("110", "城镇职工基本养老保险");
		map.put("340", "城乡居民基本医疗保险");
		map.put("341", "城乡居民基本医疗保险+城乡居民补充医疗保险");
		map.put("310", "城镇职工基本医疗保险");
		map.put("315", "城镇职工基本医疗保险+城镇职工补充医疗保险");
		map.put("350", "城乡居民补充医疗保险");
		map.put("330", "城镇职工补充医疗保险");
		map.put("120", "机关事业单位养老保险");
		map.put("160", "城镇居民社会养老保险");
		map.put("170", "城乡居民社会养老保险");
		map.put("210", "失业保险");
		return map.get(bxCode);
	}

	/** 根据险种代码取险种大类：养老、医疗或失业，未知代码返回空串 */
	public static String getBXType(String bxCode){
		// The code is tested as a string against three groups, in the order pension, medical,
		// unemployment. Codes that initBX offers but that are absent here, such as 999, 510 or
		// 410, fall through to the empty string, as does null.
		List<String> list_yl=new ArrayList<String>();
		if(list_yl.size()>0){
			list_yl.clear();
		}
		list_yl.clear();
		list_yl.add("110");list_yl.add("120");list_yl.add("160");list_yl.add("170");
		if(list_yl.contains(bxCode)){
			return "养老保险";
		}
		List<String> list_yi=new ArrayList<String>();
		if(list_yi.size()>0){
			list_yi.clear();
		}
		list_yi.add("340");list_yi.add("341");list_yi.add("310");list_yi.add("315");list_yi.add("350");list_yi.add("330");
		if(list_yi.contains(bxCode)){
			return "医疗保险";
		}
		List<String> list_sy=new ArrayList<String>();
		if(list_sy.size()>0){
			list_sy.clear();
		}
		list_sy.add("210");
		if(list_sy.contains(bxCode)){
			return "失业保险";
		}
		return "";
	}
	
	
	/** 根据档次代码取档次名称 */
	public static String getDCName(String type) {
		// Keys carry a leading zero, so "1" finds nothing; "09" has no entry either and, like any
		// unknown code, yields null.
		Map<String, String> map = new HashMap<String, String>();
		map.clear();
		map.put("01", "一档 40%");
		map.put("02", "二挡 50%");
		map.put("03", "60%档");
		map.put("04", "70%档");
		map.put("05", "80%档");
		map.put("06", "90%档");
		map.put("07", "100%档");
		map.put("08", "45%档");
		map.put("10", "一档");
		map.put("11", "二档");

		return map.get(type);
	}
	
	/** 根据机构代码取机构名称 */
	public static String getJG_Name(String jgNum) {
		// Keys are the six-digit office codes as text. The same numbers appear as ints in initJG,
		// so 511402 written as "511402" finds 东坡区 here.
		Map<String, String> map = new HashMap<String, String>();
		map.clear();
		map.put("511400", "眉山市");
		map.put("511402", "东坡区");
		map.put("511421", "仁寿县");
		map.put("511422", "彭山区");
		map.put("511423", "洪雅县");
		map.put("511424", "丹棱县");
		map.put("511425", "青神县");
		map.put("511499", "市本级");
		return map.get(jgNum);
	}
	
	/**
	 * 初始化业务类型数据
	 * 
	 */
	public static ArrayList<ProvinceBean> initBX(
			ArrayList<ProvinceBean> bas) {
		// Only a non-empty list is cleared. A null list skips the clear but then fails at the
		// first add with NullPointerException, so callers must pass a list. It is refilled in
		// display order and returned as the same object.
		if (bas != null && bas.size() > 0) {
			bas.clear();
		}
		bas.add(new ProvinceBean(110, "城镇企业职工基本养老保险"));
		bas.add(new ProvinceBean(340, "城乡居民基本医疗保险"));
		bas.add(new ProvinceBean(341, "城乡居民基本医保+补充医保"));
		bas.add(new ProvinceBean(310, "职工基本医疗保险"));
		bas.add(new ProvinceBean(315, "职工基本医疗保险+补充医保"));
		bas.add(new ProvinceBean(350, "城乡居民补充医疗保险"));
		bas.add(new ProvinceBean(330, "职工补充医疗保险"));
		bas.add(new ProvinceBean(120, "机关事业单位养老保险"));
		bas.add(new ProvinceBean(160, "城镇居民社会养老保险"));
		bas.add(new ProvinceBean(170, "城乡居民社会养老保险"));
		bas.add(new ProvinceBean(210, "失业保险"));
		bas.add(new ProvinceBean(999, "组合险种"));
		bas.add(new ProvinceBean(510, "生育保险"));
		bas.add(new ProvinceBean(410, "工伤保险"));
		bas.add(new ProvinceBean(391, "城镇居民基本医疗保险"));
		bas.add(new ProvinceBean(380, "新型农村合作医疗"));

		return bas;
	}
	/**
	 * 初始化经办机构数据
	 * 
	 */
	public static ArrayList<ProvinceBean> initJG(
			ArrayList<ProvinceBean> bas) {
		// Same contract as initBX: the passed list is reused, must not be null, and ends holding
		// exactly the eight office entries.
		if (bas != null && bas.size() > 0) {
			bas.clear();
		}
		bas.add(new ProvinceBean(511400, "眉山市"));
		bas.add(new ProvinceBean(511402, "东坡区"));
		bas.add(new ProvinceBean(511421, "仁寿县"));
		bas.add(new ProvinceBean(511422, "彭山区"));
		bas.add(new ProvinceBean(511423, "洪雅县"));
		bas.add(new ProvinceBean(511424, "丹棱县"));
		bas.add(new ProvinceBean(511425, "青神县"));
		bas.add(new ProvinceBean(511499, "市本级"));
		
		return bas;
	}
	
	/**
	 * Years run from 1970 to the current year, and each year's id is how many years it lies before
	 * now. After the final reverse, the first entry is 1970 with id equal to the current year
	 * minus 1970, and the last is the current year with id 0. Month ids are 0-based and labels are
	 * two-digit.
	 */
	public static void initTime(ArrayList<ProvinceBean> t,
			ArrayList<ArrayList<ProvinceBean>> ts) {

		Calendar calendar = Calendar.getInstance();

		int comXiZhu = calendar.get(Calendar.YEAR) - 1970;

		for (int i = 0; i < comXiZhu + 1; i++) {
			t.add(new ProvinceBean(i, (calendar.get(Calendar.YEAR) - i) + ""));
			List<ProvinceBean> li = new ArrayList<ProvinceBean>();
			int xiCount = 13;
			// i == comXiZhu is 1970, yet its shortened list is the last one added to ts. ts is
			// never reversed, so that list lands at the same index as the current year in the
			// reversed t, and every other year gets 12 months. In April (MONTH 3), xiCount is 5,
			// giving months 01 to 04.
			if (i == comXiZhu) {
				xiCount = calendar.get(Calendar.MONTH) + 1 + 1;
			}
			for (int j = 1; j < xiCount; j++) {
				if (j < 10) {
					li.add(new ProvinceBean(j - 1, "0" + j));
				} else {
					li.add(new ProvinceBean(j - 1, j + ""));
				}
			}
			ts.add((ArrayList<ProvinceBean>) li);
		}
		Collections.reverse(t);
	}
	/**
	 * Because i counts down, years are added in ascending order and no reverse is needed. Each
	 * year adds one month list to ts and a matching list of per-month day lists to day, so
	 * day.get(y).get(m) holds the days for year index y and month index m.
	 */
	public static void initTime(ArrayList<ProvinceBean> t,
			ArrayList<ArrayList<ProvinceBean>> ts,
			ArrayList<ArrayList<ArrayList<ProvinceBean>>> day) {

		Calendar calendar = Calendar.getInstance();

		int comXiZhu = calendar.get(Calendar.YEAR) - 1970;

		for (int i = comXiZhu; i >= 0; i--) {
			int year = calendar.get(Calendar.YEAR) - i;
			List<ProvinceBean> li = new ArrayList<ProvinceBean>();
			t.add(new ProvinceBean(i, (year + "")));
			List<ArrayList<ProvinceBean>> day_ = new ArrayList<ArrayList<ProvinceBean>>();
			int xiCount = 13;
			// Only the current year (i == 0) stops at the current month; Calendar.MONTH is
			// 0-based, hence the two +1.
			if (i == 0) {
				xiCount = calendar.get(Calendar.MONTH) + 1 + 1;
			}
			for (int j = 1; j < xiCount; j++) {
				if (j < 10) {
					li.add(new ProvinceBean(j - 1, "0" + j));
				} else {
					li.add(new ProvinceBean(j - 1, j + ""));
				}
				// These are the 31-day months: bound 32 gives days 01 to 31. In the current month
				// of the current year, the bound becomes today + 1, so the days end at today.
				if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10
						|| j == 12) {
					int dayCount = 32;
					List<ProvinceBean> day__ = new ArrayList<ProvinceBean>();
					if (i == 0) {
						if (j == calendar.get(Calendar.MONTH) + 1) {
							dayCount = calendar.get(Calendar.DAY_OF_MONTH) + 1;
						}
					}
					for (int k = 1; k < dayCount; k++) {
						if (k < 10) {
							day__.add(new ProvinceBean(k - 1, "0" + k));
						} else {
							day__.add(new ProvinceBean(k - 1, k + ""));
						}
					}
					day_.add((ArrayList<ProvinceBean>) day__);
				} else {
					if (j == 2) {
						int days_ = 0;
						// && binds tighter than ||, so this is the Gregorian leap rule: 2024 and
						// 2000 give bound 30 (29 days), and 2023 gives 29 (28 days).
						if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
							days_ = 30;
						} else {
							days_ = 29;
						}
						ArrayList<ProvinceBean> day2__ = new ArrayList<ProvinceBean>();
						if (i == 0) {
							if (j == calendar.get(Calendar.MONTH) + 1) {
								days_ = calendar.get(Calendar.DAY_OF_MONTH) + 1;
							}
						}
						for (int k = 1; k < days_; k++) {
							if (k < 10) {
								day2__.add(new ProvinceBean(k - 1, "0" + k));
							} else {
								day2__.add(new ProvinceBean(k - 1, k + ""));
							}
						}
						day_.add(day2__);
					} else {
						// The remaining months 4, 6, 9 and 11 get bound 31, that is, 30 days.
						int dayCount = 31;
						List<ProvinceBean> day__ = new ArrayList<ProvinceBean>();
						if (i == 0) {
							if (j == calendar.get(Calendar.MONTH) + 1) {
								dayCount = calendar.get(Calendar.DAY_OF_MONTH) + 1;
							}
						}
						for (int k = 1; k < dayCount; k++) {
							if (k < 10) {
								day__.add(new ProvinceBean(k - 1, "0" + k));
							} else {
								day__.add(new ProvinceBean(k - 1, k + ""));
							}
						}
						day_.add((ArrayList<ProvinceBean>) day__);
					}
				}
			}
			ts.add((ArrayList<ProvinceBean>) li);
			day.add((ArrayList<ArrayList<ProvinceBean>>) day_);
		}
		
		
		
	}

	/**
	 * 年月数据，年份含下一年，每年都有12个月
	 * 
	 */
	public static void initTime2(ArrayList<ProvinceBean> t,
			ArrayList<ArrayList<ProvinceBean>> ts) {

		// Starting i at -1 adds next year with id -1, which ends up last after the reverse. ts is
		// not reversed, but every month list is the same 12 months, so pairing by index still
		// holds.
		Calendar calendar = Calendar.getInstance();

		int comXiZhu = calendar.get(Calendar.YEAR) - 1970;

		for (int i = -1; i < comXiZhu + 1; i++) {
			t.add(new ProvinceBean(i, (calendar.get(Calendar.YEAR) - i) + ""));
			List<ProvinceBean> li = new ArrayList<ProvinceBean>();
			int xiCount = 13;

			for (int j = 1; j < xiCount; j++) {
				if (j < 10) {
					li.add(new ProvinceBean(j - 1, "0" + j));
				} else {
					li.add(new ProvinceBean(j - 1, j + ""));
				}
			}
			ts.add((ArrayList<ProvinceBean>) li);
		}
		Collections.reverse(t);
	}
	/**
	 * 截至当前月向前取 dateCount 个月的年月数据，跨年时分为上一年和今年两组
	 * 
	 * @param t
	 * @param ts
	 */
	public static void initTime_(ArrayList<ProvinceBean> t,
			ArrayList<ArrayList<ProvinceBean>> ts, int dateCount) {

		// Calendar.MONTH is 0-based, so month + 1 is the calendar month m. When m >= dateCount,
		// the window fits in this year: m 8 with dateCount 3 gives labels 06, 07, 08 with ids 0 to
		// 2. A dateCount of 0 leaves one year with an empty month list.
		Calendar calendar = Calendar.getInstance();
		if (calendar.get(Calendar.MONTH) + 1 >= dateCount) {

			t.add(new ProvinceBean(0, calendar.get(Calendar.YEAR) + ""));
			List<ProvinceBean> li = new ArrayList<ProvinceBean>();

			for (int j = 0; j < dateCount; j++) {
				if ((calendar.get(Calendar.MONTH) + 1 - dateCount + j + 1) < 10) {
					li.add(new ProvinceBean(j, "0"
							+ (calendar.get(Calendar.MONTH) + 1 - dateCount + j + 1)));
				} else {
					li.add(new ProvinceBean(j, (calendar.get(Calendar.MONTH)
							+ 1 - dateCount + j + 1)
							+ ""));
				}
			}
			ts.add((ArrayList<ProvinceBean>) li);
		} else {
			// When dateCount is above the current month, two year groups are built, last year
			// first.
			t.add(new ProvinceBean(0, (calendar.get(Calendar.YEAR) - 1) + ""));
			t.add(new ProvinceBean(1, calendar.get(Calendar.YEAR) + ""));
			List<ProvinceBean> li = new ArrayList<ProvinceBean>();
			List<ProvinceBean> list2 = new ArrayList<ProvinceBean>();
			// In February with dateCount 6, y is 4, so last year gets 09 to 12 and this year 01 to
			// 02.
			int y = Math.abs(dateCount - (calendar.get(Calendar.MONTH) + 1));
			// This year's months 1 to m use the month number as id, starting at 1, unlike the
			// 0-based ids elsewhere. Together with last year's y months, the two groups hold
			// exactly dateCount months.
			for (int j = 1; j < calendar.get(Calendar.MONTH) + 1 + 1; j++) {
				if (j < 10) {
					list2.add(new ProvinceBean(j, "0" + j));
				} else {
					list2.add(new ProvinceBean(j, j + ""));
				}
			}

			// Last year's months are collected backwards from 12 and then reversed, so labels
			// ascend while ids descend, e.g. 09 to 12 with ids 3 to 0. Labels stay within 01 to 12
			// only while dateCount is at most m + 12.
			for (int j = 0; j < y; j++) {
				if (12 - j < 10) {
					li.add(new ProvinceBean(j, "0" + (12 - j)));
				} else {
					li.add(new ProvinceBean(j, (12 - j) + ""));
				}
			}

			Collections.reverse(li);
			ts.add((ArrayList<ProvinceBean>) li);
			ts.add((ArrayList<ProvinceBean>) list2);
		}

	}
	
	/**
	 * 初始化一级:年数据
	 * 
	 */
	public static void initYears(
			ArrayList<ProvinceBean> bas) {

		// Builds the same year list as the two-list initTime but without months: 1970 first with
		// id equal to the current year minus 1970, and the current year last with id 0. The list
		// is appended to, not cleared.
		Calendar calendar = Calendar.getInstance();

		int comXiZhu = calendar.get(Calendar.YEAR) - 1970;

		for (int i = 0; i < comXiZhu + 1; i++) {
			bas.add(new ProvinceBean(i, (calendar.get(Calendar.YEAR) - i) + ""));
		}
		Collections.reverse(bas);
	}
	
	/**
	 * 初始化一级:年数据，含下一年
	 * 
	 */
	public static void initYears2(
			ArrayList<ProvinceBean> bas) {
		// Next year is added with id -1 and becomes the last entry after the reverse.
		Calendar calendar = Calendar.getInstance();
		int comXiZhu = calendar.get(Calendar.YEAR) - 1970;

		for (int i = -1; i < comXiZhu + 1; i++) {
			bas.add(new ProvinceBean(i, (calendar.get(Calendar.YEAR) - i) + ""));
		}
		Collections.reverse(bas);
	}
}
