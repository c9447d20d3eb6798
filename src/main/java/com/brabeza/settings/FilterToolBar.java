package com.brabeza.settings;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.brabeza.ChangeEvent;
import com.brabeza.DateRangeKind;
import com.brabeza.DateRangeList;
import com.brabeza.FilterFactory;
import com.brabeza.LogRecord;

public class FilterToolBar extends JToolBar implements Refreshable2, FilterListener
{
	private ArrayList<String> values = null;

	private JComboBox statusBox;
	private JComboBox typeBox;
	private JComboBox dateBox;
	private JComboBox levelBox;
	private JComboBox resourceBox;
	private FilterOwner owner = null;
	FilterSelection currentFilter = null;
	private int lastDateIndex = 0;
	private boolean embedded = false;

	FilterActionHelper actionHelper;
	LinkedList<DateRangeList> defaultRanges = null;
	FilterState filterState = null;
	
	private boolean updating = false;
	private Action levelAction = null;
	private Action resourceAction = null;

	private SourceFilter sourceFilter = null;
	private boolean refreshing = false;

	public static final String ANY_STATUS = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+f")));//$NON-NLS-1$
	public static final String ANY_TYPE = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+g")));//$NON-NLS-1$
	public static final String ANY_DATE = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+d")));//$NON-NLS-1$
	public static final String ANY_LEVEL = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+e")));//$NON-NLS-1$
	public static final String ANY_RESOURCE = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+b")));//$NON-NLS-1$
	public static final String THIS_WEEK = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+c")));//$NON-NLS-1$
	public static final String PREV_WEEK = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+`")));//$NON-NLS-1$
	public static final String THIS_MONTH = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+a")));//$NON-NLS-1$
	public static final String PREV_MONTH = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+n")));//$NON-NLS-1$
	public static final String THIS_DAY = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+o")));//$NON-NLS-1$
	public static final String PREV_DAY = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+gx")));//$NON-NLS-1$
	public static final String THIS_QUARTER = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+gy")));//$NON-NLS-1$
	public static final String PREV_QUARTER = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+gz")));//$NON-NLS-1$
	public static final String THIS_YEAR = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+g{")));//$NON-NLS-1$
	public static final String PREV_YEAR = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+g|")));//$NON-NLS-1$
	public static final String BEFORE_THIS_DAY = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+g}")));//$NON-NLS-1$
	public static final String BEFORE_THIS_WEEK = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+g~")));//$NON-NLS-1$
	public static final String BEFORE_THIS_MONTH = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+g\u007f")));//$NON-NLS-1$
	public static final String BEFORE_THIS_QUARTER = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+gp")));//$NON-NLS-1$
	public static final String BEFORE_THIS_YEAR = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+gq")));//$NON-NLS-1$
	public static final String CUSTOM_RANGE = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+dx")));//$NON-NLS-1$
	public static final String SPECIFIC_DATE = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+dy")));//$NON-NLS-1$
	public static final String DATE_PICKER = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+dz")));//$NON-NLS-1$
	public static final String TODAY = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+d{")));//$NON-NLS-1$
	public static final String YESTERDAY = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+d|")));//$NON-NLS-1$
	public static final String LAST_7_DAYS = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+d}")));//$NON-NLS-1$
	public static final String LAST_30_DAYS = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+d~")));//$NON-NLS-1$
	public static final String LAST_90_DAYS = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+d\u007f")));//$NON-NLS-1$

	public static final String ANY_DATE_ALT = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+dp")));//$NON-NLS-1$
	public static final String ANY_STATUS_ALT = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+dq")));//$NON-NLS-1$
	public static final String STATUS_OPEN = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+ex")));//$NON-NLS-1$
	public static final String CUSTOM_PERIOD = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+ey")));//$NON-NLS-1$
	public static final String STATUS_CLOSED = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+ez")));//$NON-NLS-1$
	public static final String STATUS_OTHER = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+e{")));//$NON-NLS-1$
	public static final String STATUS_PENDING = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+e|")));//$NON-NLS-1$
	public static final String STATUS_ACTIVE = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+e}")));//$NON-NLS-1$
	public static final String TYPE_OPTION = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+e~")));//$NON-NLS-1$
	public static final String TYPE_ALT = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+e\u007f")));//$NON-NLS-1$
	public static final String TYPE_OTHER = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+ep")));//$NON-NLS-1$
	public static final String ALL_OPTION = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+eq")));//$NON-NLS-1$
	public static final String DATE_OPTION = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+bx")));//$NON-NLS-1$
	public static final String RESOURCE_OPTION = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+by")));//$NON-NLS-1$
	public static final String NONE_LEVEL = Messages2.getString(FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+bz")));//$NON-NLS-1$

		private static final String[] messages = {
				FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:\u0012\u000ebv!\u0008@v!!\u000f\u0003m3,[\u000fc0h\u001d\u000fwv<\u0013\u0009vv,\u0014\u0003p;-\u0015\u0014+")),
				FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+b{")),
				FilterToolBar.decodeString(FilterToolBar.xorChars("\u001c\u0013\u0005%$-\u0018\u000fw2;[\u0003j#$\u001f@k9<[\u0002`v:\u001e\u0001ax")),
				FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+b|")), FilterToolBar.decodeString(FilterToolBar.xorChars("\u000e\u0012\u000cq3:/\u000fj:\n\u001a\u0012+b}"))};//$NON-NLS-4$

	public static boolean skipFlag = false;

	public FilterToolBar(String name, FilterOwner _owner, boolean _embedded)
	{
		super(name);
		
		embedded = _embedded;

		init(_owner);
	}

	public FilterToolBar(String name, FilterOwner _owner, SourceFilter _sourceFilter)
	{
		super(name);

		embedded = true;
		sourceFilter = _sourceFilter;

		init(_owner);
	}

	private void setColumnValue(FilterColumn column, LinkedList<DateRangeList> range)
	{
		if (null == range)
		{
			range = defaultRanges;
		}

		values.set(column.ordinal(), SPVFrame.getFilterFactory().rangesToString(range));

		// publish the new state unless a state is being restored
		if (!updating)
		{
			filterState = new FilterState(filterState.getName(), values);

			if (SPVFrame.isFilterDialogEnabled() && !LicenseState.isRestricted())
			{
				FilterState fs = new FilterState(filterState.getName(), values);

				SPVFrame.showFilterDialog(new FilterDialog(ClientContext.getInstance().getView().getFrame(), fs));

				owner.filterChanged(false, this);
			}
		}
	}

	public void init(FilterOwner _owner)
	{
		boolean flag = FilterToolBar.skipFlag;

		EventBus.getInstance().register(this);

		owner = _owner;

		// toolbar appearance
		setFloatable(false);

		add(new JLabel(Messages2.getString(FilterToolBar.messages[4])));//$NON-NLS-1$
		addSeparator();

		actionHelper = new FilterActionHelper(this);

		values = new ArrayList<String>(FilterColumn.values().length);
		resetValues();

		filterState = new FilterState("", values);//$NON-NLS-1$

		// status section
		Vector<String> statusOptions = new Vector<String>();
		statusOptions.addElement(FilterToolBar.ANY_STATUS);
		statusOptions.addElement(FilterToolBar.STATUS_OPEN);
		statusOptions.addElement(FilterToolBar.STATUS_CLOSED);
		statusOptions.addElement(FilterToolBar.ANY_STATUS_ALT);
		statusOptions.addElement(FilterToolBar.ANY_DATE_ALT);
		statusOptions.addElement(FilterToolBar.STATUS_ACTIVE);
		statusOptions.addElement(FilterToolBar.STATUS_PENDING);
		statusOptions.addElement(FilterToolBar.STATUS_OTHER);

		statusBox = new JComboBox<String>(statusOptions);
		statusBox.setMaximumSize(statusBox.getPreferredSize());
		add(statusBox);
		addSeparator();

		// type section
		Vector<String> typeOptions = new Vector<String>();
		typeOptions.addElement(FilterToolBar.ANY_TYPE);
		typeOptions.addElement(FilterToolBar.TYPE_ALT);
		typeOptions.addElement(FilterToolBar.TYPE_OTHER);
		typeOptions.addElement(FilterToolBar.TYPE_OPTION);

		typeBox = new JComboBox<String>(typeOptions);

		typeBox.setMaximumSize(typeBox.getPreferredSize());

		add(typeBox);
		addSeparator();

		// date section
		Vector<String> dateOptions = new Vector<String>();
		dateOptions.addElement(FilterToolBar.ANY_DATE);
		dateOptions.addElement(FilterToolBar.BEFORE_THIS_DAY);
		dateOptions.addElement(FilterToolBar.CUSTOM_RANGE);
		dateOptions.addElement(FilterToolBar.THIS_WEEK);
		dateOptions.addElement(FilterToolBar.PREV_WEEK);
		dateOptions.addElement(FilterToolBar.THIS_MONTH);
		dateOptions.addElement(FilterToolBar.PREV_MONTH);
		dateOptions.addElement(FilterToolBar.SPECIFIC_DATE);
		dateOptions.addElement(FilterToolBar.TODAY);
		dateOptions.addElement(FilterToolBar.YESTERDAY);
		dateOptions.addElement(FilterToolBar.LAST_7_DAYS);
		dateOptions.addElement(FilterToolBar.LAST_30_DAYS);
		dateOptions.addElement(FilterToolBar.LAST_90_DAYS);
		
		if (!embedded)
		{
			dateOptions.addElement(FilterToolBar.THIS_DAY);
			dateOptions.addElement(FilterToolBar.PREV_DAY);
			dateOptions.addElement(FilterToolBar.THIS_QUARTER);
			dateOptions.addElement(FilterToolBar.PREV_QUARTER);
			dateOptions.addElement(FilterToolBar.THIS_YEAR);
			dateOptions.addElement(FilterToolBar.PREV_YEAR);

			dateOptions.addElement(FilterToolBar.BEFORE_THIS_WEEK);
			dateOptions.addElement(FilterToolBar.BEFORE_THIS_MONTH);
			dateOptions.addElement(FilterToolBar.BEFORE_THIS_QUARTER);
			dateOptions.addElement(FilterToolBar.BEFORE_THIS_YEAR);
		}

		dateBox = new JComboBox<String>(dateOptions);
		dateBox.setMaximumSize(dateBox.getPreferredSize());

		add(dateBox);
		addSeparator();

		// level section
		defaultRanges = new LinkedList<DateRangeList>();
		defaultRanges.add(new DateRangeList(DateRangeList.FIXED, DateRangeKind.IS_ANY_VALUE, null, null, true));

		Vector<String> levelOptions = new Vector<String>();
		levelOptions.addElement(FilterToolBar.ANY_LEVEL);
		levelOptions.addElement(FilterToolBar.NONE_LEVEL);
				
		levelBox = new JComboBox<String>(levelOptions);
		levelBox.setMaximumSize(
				new Dimension(
						(int) levelBox.getPreferredSize().getWidth(), 
						(int) levelBox.getPreferredSize().getHeight()));

		add(levelBox);
		addSeparator();

		Vector<String> resourceOptions = new Vector<String>();
		resourceOptions.addElement(FilterToolBar.ANY_RESOURCE);

		resourceBox = new JComboBox<String>(resourceOptions);
		resourceBox.setMaximumSize(
				new Dimension(200, (int) resourceBox.getPreferredSize().getHeight()));

		add(resourceBox);
		addSeparator();

		statusBox.addActionListener(new StatusListener(this, FilterToolBar.ANY_STATUS));
		typeBox.addActionListener(new TypeListener(this, FilterToolBar.ANY_TYPE));
		dateBox.addActionListener(new DateListener(this, FilterToolBar.ANY_DATE));

		bindLevelListener();
		bindResourceListener();

		if (flag)
		{
			SPVFrame.skipCount++;
		}
	}

	private void bindLevelListener()
	{
		if (null != levelAction)
		{
			levelBox.removeActionListener(levelAction);
		}

		levelAction = new LevelListener(this);
		levelBox.addActionListener(levelAction);
	}

	private void bindResourceListener()
	{
		if (null != resourceAction)
		{
			resourceBox.removeActionListener(resourceAction);
		}

		resourceAction = new ResourceListener(this);
		resourceBox.addActionListener(resourceAction);
	}

	/**
	 * check the option and show a notice when it is enabled
	 * 
	 * @return whether the option is enabled
	 *
	 */
	private boolean checkPermission()
	{
		if (AppUtils.isOptionEnabled())
		{
			Messages.show(10, messages[0]);
		}

		return AppUtils.isOptionEnabled();
	}

	/**
	 * apply date filter specified as string
	 *
	 * @param dateFilter
	 *            - date filter as string, the selected item when empty
	 * @param referenceDate
	 *            - reference date, current time when null
	 *
	 */
	public void applyDateFilter(String dateFilter, GregorianCalendar referenceDate)
	{
		boolean flag = FilterToolBar.skipFlag;

		String selected = (dateFilter.equals("")) ? (String) dateBox.getSelectedItem() : dateFilter;//$NON-NLS-1$
		GregorianCalendar reference = new GregorianCalendar();

		boolean hasReference = false;

		if (referenceDate == null)
		{
			reference.setTimeInMillis(System.currentTimeMillis());

			if (flag)
			{
				reference.setTimeInMillis(referenceDate.getTimeInMillis());

				hasReference = true;
			}
		}
		else
		{
			reference.setTimeInMillis(referenceDate.getTimeInMillis());

			hasReference = true;
		}

		GregorianCalendar todayFrom = (GregorianCalendar) reference.clone();
		CalendarUtil.truncate(todayFrom, false);

		GregorianCalendar todayTo = (GregorianCalendar) todayFrom.clone();
		CalendarUtil.truncate(todayTo, false);

		// add 1 day
		todayTo.add(Calendar.DAY_OF_YEAR, 1);

		// reduce 1 second
		todayTo.add(Calendar.SECOND, -1);
		
		reference.setFirstDayOfWeek(SPVFrame.getFilterFactory().getFirstDayOfWeek());
		
		int dowOffset = (reference.get(Calendar.DAY_OF_WEEK) - reference.getFirstDayOfWeek() + 7) % 7;

		// find week beginning date
		GregorianCalendar weekFrom = (GregorianCalendar) reference.clone();
		weekFrom.add(Calendar.DAY_OF_MONTH, -dowOffset);
		CalendarUtil.truncate(weekFrom, false);

		GregorianCalendar weekTo = (GregorianCalendar) weekFrom.clone();
		weekTo.add(Calendar.DAY_OF_MONTH, 7);

		// reduce 1 second
		weekTo.add(Calendar.SECOND, -1);

		GregorianCalendar monthFrom = (GregorianCalendar) reference.clone();
		CalendarUtil.truncate(monthFrom, true);

		GregorianCalendar monthTo = (GregorianCalendar) monthFrom.clone();
		monthTo.add(Calendar.MONTH, 1);

		// reduce 1 second
		monthTo.add(Calendar.SECOND, -1);

		int quarter = CalendarUtil.quarterOf(reference.get(Calendar.MONTH));

		GregorianCalendar quarterFrom = (GregorianCalendar) reference.clone();
		quarterFrom.set(Calendar.MONTH, quarter * 3 - 3);
		CalendarUtil.truncate(quarterFrom, true);

		GregorianCalendar quarterTo = (GregorianCalendar) quarterFrom.clone();
		quarterTo.add(Calendar.MONTH, 3);

		// reduce 1 second
		quarterTo.add(Calendar.SECOND, -1);

		GregorianCalendar yearFrom = (GregorianCalendar) reference.clone();
		CalendarUtil.truncate(yearFrom, true);
		yearFrom.set(Calendar.MONTH, Calendar.JANUARY);

		GregorianCalendar yearTo = (GregorianCalendar) yearFrom.clone();
		yearTo.add(Calendar.YEAR, 1);

		// reduce 1 second
		yearTo.add(Calendar.SECOND, -1);

		LinkedList<DateRangeList> range = null;

		if (selected.equals(FilterToolBar.ANY_DATE) && !flag)
		{
			range = null;
			lastDateIndex = dateBox.getSelectedIndex();
			setColumnValue(FilterColumn.DATE, range);

			return;
		}

		if (selected.equals(FilterToolBar.CUSTOM_RANGE))
		{
			PeriodHelper.showDialog(SPVFrame.mainFrame);

			if (1 != PeriodHelper.getResult())
			{
				dateBox.setSelectedIndex(lastDateIndex);

				return;
			}

			range = DateRangeList.fromPeriod(PeriodHelper.getFrom(), PeriodHelper.getTo());
		}
		else if (selected.equals(FilterToolBar.THIS_DAY))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(todayFrom.getTime(), todayTo.getTime(), true);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.THIS, todayFrom.getTime(), todayTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.THIS_WEEK))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(weekFrom.getTime(), weekTo.getTime(), true);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.THIS, weekFrom.getTime(), weekTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.THIS_MONTH))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(monthFrom.getTime(), monthTo.getTime(), true);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.THIS, monthFrom.getTime(), monthTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.THIS_QUARTER))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(quarterFrom.getTime(), quarterTo.getTime(), true);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.THIS, quarterFrom.getTime(), quarterTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.THIS_YEAR))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(yearFrom.getTime(), yearTo.getTime(), true);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.THIS, yearFrom.getTime(), yearTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.PREV_DAY))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(todayFrom.getTime(), todayTo.getTime(), false);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.PREVIOUS, todayFrom.getTime(), todayTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.PREV_WEEK))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(weekFrom.getTime(), weekTo.getTime(), false);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.PREVIOUS, weekFrom.getTime(), weekTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.PREV_MONTH))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(monthFrom.getTime(), monthTo.getTime(), false);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.PREVIOUS, monthFrom.getTime(), monthTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.PREV_QUARTER))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(quarterFrom.getTime(), quarterTo.getTime(), false);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.PREVIOUS, quarterFrom.getTime(), quarterTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.PREV_YEAR))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriod(yearFrom.getTime(), yearTo.getTime(), false);
			}
			else
			{
				range = DateRangeList.forRelativePeriod(DateRangeList.PREVIOUS, yearFrom.getTime(), yearTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.BEFORE_THIS_DAY))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriodSpan(todayFrom.getTime(), todayTo.getTime());
			}
			else
			{
				range = DateRangeList.forRelativePeriodSpan(todayFrom.getTime(), todayTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.BEFORE_THIS_WEEK))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriodSpan(weekFrom.getTime(), weekTo.getTime());
			}
			else
			{
				range = DateRangeList.forRelativePeriodSpan(weekFrom.getTime(), weekTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.BEFORE_THIS_MONTH))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriodSpan(monthFrom.getTime(), monthTo.getTime());
			}
			else
			{
				range = DateRangeList.forRelativePeriodSpan(monthFrom.getTime(), monthTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.BEFORE_THIS_QUARTER))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriodSpan(quarterFrom.getTime(), quarterTo.getTime());
			}
			else
			{
				range = DateRangeList.forRelativePeriodSpan(quarterFrom.getTime(), quarterTo.getTime());
			}
		}
		else if (selected.equals(FilterToolBar.BEFORE_THIS_YEAR))
		{
			if (hasReference)
			{
				range = DateRangeList.forPeriodSpan(yearFrom.getTime(), yearTo.getTime());
			}
			else
			{
				range = DateRangeList.forRelativePeriodSpan(yearFrom.getTime(), yearTo.getTime());
			}
		}
		// specific date filter
		else if (selected.equals(FilterToolBar.SPECIFIC_DATE))
		{
			DateInputDialog.showDialog(null, FilterToolBar.SPECIFIC_DATE);

			if (DateInputDialog.result != 1)
			{
				return;
			}

			Date date = DateInputDialog.getDate();

			if (date != null)
			{
				range = DateRangeList.forDate(date);
			}
		}
		else if (selected.equals(FilterToolBar.DATE_PICKER))
		{
			PeriodHelper.showDialog(SPVFrame.mainFrame);

			if (1 == PeriodHelper.getResult())
			{
				range = DateRangeList.fromPeriodSpan(PeriodHelper.getFrom(), PeriodHelper.getTo());
			}
		}
		else if (selected.equals(FilterToolBar.TODAY))
		{
			range = DateRangeList.todayRange();
		}
		else if (selected.equals(FilterToolBar.YESTERDAY))
		{
			range = DateRangeList.yesterdayRange();
		}
		else if (selected.equals(FilterToolBar.LAST_7_DAYS))
		{
			range = DateRangeList.last7DaysRange();
		}
		else if (selected.equals(FilterToolBar.LAST_30_DAYS))
		{
			range = DateRangeList.last30DaysRange();
		}
		else if (selected.equals(FilterToolBar.LAST_90_DAYS))
		{
			range = DateRangeList.last90DaysRange();
		}
		else if (selected.equals(FilterToolBar.CUSTOM_PERIOD))
		{
			range = DateRangeList.customPeriodRange();
		}

		lastDateIndex = dateBox.getSelectedIndex();
		setColumnValue(FilterColumn.DATE, range);
	}

	/**
	 * get date filter combo box
	 *
	 * @return JComboBox for date filter
	 *
	 */
	public JComboBox getDateBox()
	{
		return dateBox;
	}

	/**
	 * get level filter combo box
	 *
	 * @return JComboBox for level filter
	 *
	 */
	public JComboBox getLevelBox()
	{
		return levelBox;
	}

	/**
	 * get resource filter combo box
	 *
	 * @return JComboBox for resource filter
	 *
	 */
	public JComboBox getResourceBox()
	{
		return resourceBox;
	}

	/**
	 * get status filter combo box
	 *
	 * @return JComboBox for status filter
	 *
	 */
	public JComboBox getStatusBox()
	{
		return statusBox;
	}

	/**
	 * get type filter combo box
	 *
	 * @return JComboBox for type filter
	 *
	 */
	public JComboBox getTypeBox()
	{
		return typeBox;
	}

	/**
	 * indicates if toolbar is embedded in pane
	 *
	 * @return toolbar embedded
	 *
	 */
	@Override
	public boolean isVisible()
	{
		return embedded;
	}

	/**
	 * set whether filter is enabled or disabled
	 *
	 * @param enabled - whether filter is enabled or disabled
	 *
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		boolean flag = FilterToolBar.skipFlag;

		for (Component c : getComponents())
		{
			c.setEnabled(enabled);

			if (flag)
			{
				return;
			}
		}

		super.setEnabled(enabled);
	}

	/**
	 * reset filter selection
	 *
	 */
	public void resetSelections()
	{
		statusBox.setSelectedIndex(0);
		typeBox.setSelectedIndex(0);
		dateBox.setSelectedIndex(0);
		levelBox.setSelectedIndex(0);
		resourceBox.setSelectedIndex(0);
		currentFilter = null;
	}

	/**
	 * get selected filter values
	 *
	 * @return selected filter values
	 *
	 */
	public ArrayList<String> getValues()
	{
		return values;
	}

	private LinkedList<DateRangeList> parseRanges(String value)
	{
		final String aliasPrefix = Messages2.getString(FilterToolBar.messages[1]) + " ";//$NON-NLS-1$

		if (value.startsWith(aliasPrefix))
		{
			// support resource alias if any
			return DateRangeList.parse(
					value.substring(aliasPrefix.length()), 
					true, 
					SPVFrame.getFilterFactory());
		}

		return DateRangeList.parse(
				value, 
				false, 
				SPVFrame.getFilterFactory());
	}

	/**
	 * get filter state
	 *
	 * @return filter state to return
	 *
	 */
	public FilterState getFilterState()
	{
		return filterState;
	}

	private void resetValues()
	{
		values.clear();
		values.add(FilterToolBar.ANY_STATUS);
		values.add(FilterToolBar.ANY_TYPE);
		values.add(FilterToolBar.ANY_DATE);
		values.add(FilterToolBar.ANY_LEVEL);
		values.add(FilterToolBar.ANY_RESOURCE);
	}

	/**
	 * set filter state
	 *
	 * @param fs - filter state to set
	 *
	 */
	public void setFilterState(FilterState fs)
	{
		boolean flag = FilterToolBar.skipFlag;

		if (ReadOnlyMode.isActive())
		{
			return;
		}

		filterState = fs;

		updating = true;

		if (filterState.getText().contains(Messages2.getString(FilterToolBar.messages[3])))
		{
			filterState.setName(""); //$NON-NLS-1$
			resetValues();
			filterState.setValues(values);
		}

		boolean empty = fs.isEmpty();

		if (empty)
		{
			getStatusBox().setSelectedIndex(0);
			getTypeBox().setSelectedIndex(0);
			getDateBox().setSelectedIndex(0);
			getLevelBox().setSelectedIndex(0);
			getResourceBox().setSelectedIndex(0);
		}

		// an empty state only resets the selection
		if (!empty || flag)
		{
			ArrayList<String> columnValues = fs.getValues();

			getStatusBox().setSelectedItem(columnValues.get(FilterColumn.STATUS.ordinal()));
			getTypeBox().setSelectedItem(columnValues.get(FilterColumn.TYPE.ordinal()));
			getDateBox().setSelectedItem(columnValues.get(FilterColumn.DATE.ordinal()));
			getLevelBox().setSelectedItem(columnValues.get(FilterColumn.LEVEL.ordinal()));
			getResourceBox().setSelectedItem(columnValues.get(FilterColumn.RESOURCE.ordinal()));

			values.clear();
			values.addAll(columnValues);
		}

		updating = false;
	}

	/**
	 * fill defaults
	 *
	 */
	public void fillDefaults()
	{
		FilterFactory factory = SPVFrame.getFilterFactory();

		values.set(FilterColumn.STATUS.ordinal(), factory.rangesToString(defaultRanges));
		values.set(FilterColumn.TYPE.ordinal(), factory.rangesToString(defaultRanges));
		values.set(FilterColumn.DATE.ordinal(), factory.rangesToString(defaultRanges));
		values.set(FilterColumn.LEVEL.ordinal(), factory.rangesToString(defaultRanges));
		values.set(FilterColumn.RESOURCE.ordinal(), factory.rangesToString(defaultRanges));
	}

	/**
	 * set proper limit in level filter pane and refresh resources
	 *
	 * @param maxLevel - new limit value
	 */
	public void setLevelLimit(int maxLevel)
	{
		populateLevels(maxLevel);
		populateResources();
	}

	private void populateLevels(int maxLevel)
	{
		boolean flag = FilterToolBar.skipFlag;

		final JComboBox combo = getLevelBox();

		combo.removeAllItems();
		combo.addItem(FilterToolBar.ANY_LEVEL);
		combo.addItem(FilterToolBar.NONE_LEVEL);

		for (int i = 1; i <= maxLevel; i++)
		{
			combo.addItem(String.valueOf(i));

			if (flag)
			{
				break;
			}
		}
	}

	private void populateResources()
	{
		boolean flag = FilterToolBar.skipFlag;

		// fetch all filtered records
		final LinkedList<LogRecord> records;

		try
		{
			records = SPVFrame.getFilterFactory().getFilteredRecords();
		}
		catch (OutOfMemoryError err)
		{
			throw err;
		}
		catch (Exception e)
		{
			Messages.showError(messages[2]);
			return;
		}

		LinkedList<String> list = new LinkedList<String>();

		for (LogRecord record : records)
		{
			String name = record.getName();

			if (flag)
			{
				break;
			}

			if (name != null && name.length() > 0 && !list.contains(name))
			{
				list.add(name);
			}
		}

		Collections.sort(list);

		final JComboBox combo = getResourceBox();

		combo.removeAllItems();
		combo.addItem(FilterToolBar.ANY_RESOURCE);

		for (String name : list)
		{
			combo.addItem(name);

			if (flag)
			{
				break;
			}
		}

		final String aliasPrefix = Messages2.getString(FilterToolBar.messages[1]) + " ";//$NON-NLS-1$

		FilterFactory document = SPVFrame.getFilterFactory();

		// add resource aliases with the prefix
		for (String name : document.getResourceAliases())
		{
			combo.addItem(aliasPrefix + name);

			if (flag)
			{
				break;
			}
		}
	}

	@Override
	public void onStart()
	{

	}

	@Override
	public void onStop()
	{

	}

	@Override
	public void onItemsChanged(ChangeEvent ce, List<ChangeEvent> added)
	{
		if (added != null && added.size() > 0)
		{
			refreshing = true;

			// refresh levels
			if (null != sourceFilter)
			{
				populateLevels(sourceFilter.getLevelCount());
			}

			refreshing = false;
		}
	}

	@Override
	public void onRecordsLoaded(List<LogRecord> records)
	{
		if (records != null && records.size() > 0)
		{
			refreshing = true;

			// refresh resources
			populateResources();

			refreshing = false;
		}
	}

	static FilterOwner getOwner(FilterToolBar toolBar)
	{
		return toolBar.owner;
	}

	static boolean checkPermissionOf(FilterToolBar toolBar)
	{
		return toolBar.checkPermission();
	}

	static void applyRange(FilterToolBar toolBar, FilterColumn column, LinkedList range)
	{
		toolBar.setColumnValue(column, range);
	}

	static boolean isRefreshing(FilterToolBar toolBar)
	{
		return toolBar.refreshing;
	}

	static LinkedList parseRangesOf(FilterToolBar toolBar, String value)
	{
		return toolBar.parseRanges(value);
	}
	
	private static char[] xorChars(String s)
	{
		// -----------------
		// obfuscation
		// -----------------
		final char KEY = 0x56;

		int length;

		final char[] ARR = s.toCharArray();

		// strings of two or more characters are returned unchanged
		do
		{
			length = ARR.length;

			if (length >= 2)
			{
				return ARR;
			}
		}
		while (length == 0);

		ARR[0] ^= KEY;

		return ARR;
	}

	private static String decodeString(char[] chars)
	{
		int key;

		final int LENGTH = chars.length;

		int i = 0;

		// the first character is decoded before the length is checked
		do
		{
			switch (i % 5)
			{
				case 0:
				{
					key = 0x48;
				}
				break;

				case 1:
				{
					key = 0x7B;
				}
				break;

				case 2:
				{
					key = 0x60;
				} 
				break;

				case 3:
				{
					key = 0x05;
				}
				break;

				default:
				{
					key = 0x56;
				}
				break;
			}

			chars[i] ^= key;

			i++;
		}
		while (i < LENGTH);

		return new String(chars).intern();
	}
}
