/*
 * Holds one open document and filters its records. load reads the tab-separated file into records,
 * numbers them from 1 in file order, and announces them on the EventBus; save writes records and
 * aliases back in the same layout. setFilter stores conditions per column, and getFilteredRecords
 * keeps a record only when every filtered column has a matching condition. Record ids are list
 * positions plus one, which getEvent relies on. Annotations are keyed by record id and held in
 * memory only.
 */
package com.brabeza;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.brabeza.settings.AppSettings;
import com.brabeza.settings.AppUtils;
import com.brabeza.settings.DateFormats;
import com.brabeza.settings.EventBus;
import com.brabeza.settings.Messages2;
import com.brabeza.settings.SourceFilter;
import com.brabeza.spv.data.shadowData.Annotation;

/**
 * The open document: its records, resource aliases and annotations, and the active filter.
 * <p/>
 * The file holds one record a line, tab-separated: date (yyyy-MM-dd HH:mm), status, type,
 * level, resource and text; a line "alias, name, resources" (the resources separated by commas)
 * names a group of resources.
 */
public class FilterFactory implements SourceFilter {
    /**
     * The pattern stops at minutes, so a record's seconds are neither read nor written.
     */
    private static final String datePattern = "yyyy-MM-dd HH:mm"; //$NON-NLS-1$
    private static final String aliasMark = "alias"; //$NON-NLS-1$

    private final String path;
    private final String name;
    private final ArrayList<LogRecord> records = new ArrayList<LogRecord>();
    private final Map<String, List<String>> aliases = new LinkedHashMap<String, List<String>>();
    private final Map<Integer, Annotation> annotations = new HashMap<Integer, Annotation>();
    /**
     * Maps a column number to its conditions; a column with no entry does not filter.
     */
    private final Map<Integer, LinkedList<DateRangeList>> filter = new HashMap<Integer, LinkedList<DateRangeList>>();
    /**
     * Last annotation id given out; ids are not reused after a removal.
     */
    private long lastAnnotationId = 0;

    /**
     * @param path the document's file, or null for a new, empty document
     */
    public FilterFactory(String path) {
        this.path = path;
        this.name = path == null ? Messages2.getString("FilterFactory.0") //$NON-NLS-1$
            : AppUtils.lastSegment(new File(path).getAbsolutePath());
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the records and aliases of the document's file, then tells the listeners.
     */
    public void load() throws IOException, ParseException {
        // A new document has no file, so nothing is read and no events are sent.
        if (path == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(datePattern);
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // The -1 limit keeps trailing empty fields, so a record with empty text still has six
            // fields.
            String[] fields = line.split("\t", -1); //$NON-NLS-1$
            // An alias line holds "alias", a name and comma-separated resources, and a repeated
            // name replaces the earlier list. Any other line needs six fields, or an exception
            // stops loading.
            if (fields[0].equals(aliasMark)) {
                aliases.put(fields[1], Arrays.asList(fields[2].split(","))); //$NON-NLS-1$
            } else {
                // The id is the list position plus one, matching getEvent's id - 1. A bad date or
                // level throws and stops loading, and records already read are kept.
                records.add(new LogRecord(records.size() + 1, format.parse(fields[0]), fields[1], fields[2],
                    Integer.parseInt(fields[3]), fields[4], fields[5]));
            }
        }
        // Events are built only after the whole file is read, and they are all sent together
        // before recordsLoaded.
        LinkedList<ChangeEvent> added = new LinkedList<ChangeEvent>();
        for (LogRecord record : records) {
            added.add(getEvent(record.getId()));
        }
        EventBus.getInstance().itemsChanged(null, added);
        EventBus.getInstance().recordsLoaded(records);
    }

    /**
     * Writes the records and aliases in the format the document is read from.
     */
    public void save(String fileName) throws SaveException {
        SimpleDateFormat format = new SimpleDateFormat(datePattern);
        List<String> lines = new ArrayList<String>();
        // Records are written first and aliases after; load accepts the two kinds of line in any
        // order.
        for (LogRecord r : records) {
            lines.add(String.join("\t", format.format(r.getDate()), r.getStatus(), r.getType(), //$NON-NLS-1$
                Integer.toString(r.getLevel()), r.getName(), r.getText()));
        }
        for (Map.Entry<String, List<String>> alias : aliases.entrySet()) {
            lines.add(String.join("\t", aliasMark, alias.getKey(), String.join(",", alias.getValue()))); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            // Writes to the file given, not to the document's own path, which stays unchanged.
            Files.write(Paths.get(fileName), lines, StandardCharsets.UTF_8);
        } catch (IOException | InvalidPathException e) {
            // A bad path or write error reaches the caller only as its text.
            throw new SaveException(e.toString());
        }
    }

    /** Sets the conditions of a filter column (0 status, 1 type, 2 date, 3 level, 4 resource). */
    public void setFilter(int column, LinkedList<DateRangeList> conditions) {
        filter.put(column, conditions);
    }

    /** @return the records that meet a condition of every filter column */
    public LinkedList<LogRecord> getFilteredRecords() {
        LinkedList<LogRecord> result = new LinkedList<LogRecord>();
        for (LogRecord record : records) {
            if (matches(record)) {
                result.add(record);
            }
        }
        return result;
    }

    private boolean matches(LogRecord record) {
        for (Map.Entry<Integer, LinkedList<DateRangeList>> column : filter.entrySet()) {
            // An empty list counts as met. Otherwise conditions within a column are joined by or
            // and columns by and, and every condition runs because |= does not stop early.
            boolean met = column.getValue().isEmpty();
            for (DateRangeList condition : column.getValue()) {
                met |= condition.matches(record.getValue(column.getKey()));
            }
            if (!met) {
                return false;
            }
        }
        return true;
    }

    public String rangesToString(LinkedList<DateRangeList> ranges) {
        StringBuilder text = new StringBuilder();
        for (DateRangeList range : ranges) {
            // Puts ";" between conditions, the form DateRangeList.parse splits on.
            text.append(text.length() == 0 ? "" : ";").append(range); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return text.toString();
    }

    public Set<String> getResourceAliases() {
        return aliases.keySet();
    }

    public List<String> getAliasResources(String alias) {
        // Returns null for a name that is not an alias.
        return aliases.get(alias);
    }

    /** @return the highest level of the records */
    public int getLevelCount() {
        // Starts at 0, so an empty document, or one with no positive level, gives 0.
        int max = 0;
        for (LogRecord record : records) {
            max = Math.max(max, record.getLevel());
        }
        return max;
    }

    /** @return the record's event: its id, then its date, resource and text */
    public ChangeEvent getEvent(Integer id) {
        // Ids start at 1, so the record sits at id - 1; an id outside 1 to the record count
        // throws.
        LogRecord record = records.get(id - 1);
        return new ChangeEvent(new LinkedList<Integer>(Arrays.asList(id)),
            DateFormats.formatWithSystemPattern(record.getDate()), record.getName(), record.getText());
    }

    /** @return the ids of the records whose text holds the word, in any case */
    public ChangeEvent find(String word) {
        LinkedList<Integer> ids = new LinkedList<Integer>();
        for (LogRecord record : records) {
            // Lowercasing both sides makes the search ignore case; the event carries the word as
            // its only value.
            if (record.getText().toLowerCase().contains(word.toLowerCase())) {
                ids.add(record.getId());
            }
        }
        return new ChangeEvent(ids, word);
    }

    public Annotation getAnnotation(int recordId) {
        return annotations.get(recordId);
    }

    /** Stores a new annotation on the record, or changes the one it has. */
    public void putAnnotation(int recordId, String icon, String description) {
        Annotation annotation = annotations.get(recordId);
        if (annotation == null) {
            // The counter is raised first, so a new annotation's id is one more than the last one
            // given out.
            annotations.put(recordId, new Annotation(++lastAnnotationId, icon, description));
        } else {
            annotation.setIcon(icon);
            annotation.setDescription(description);
        }
    }

    public void removeAnnotation(int recordId) {
        annotations.remove(recordId);
    }

    public int getFirstDayOfWeek() {
        // Read from the default locale's calendar on each call, not from the file.
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    /** @return the style of the dates in the document's file */
    public DateStyle getDateStyle() {
        // Built anew on each call from the code of YYYY_MM_DD, with year-first order and dashes.
        return new DateStyle(DateStyle.YYYY_MM_DD.getValue(), DateOrder.YMD, "-"); //$NON-NLS-1$
    }

    /** @return the ids this document disables: its file names none */
    public ArrayList<Integer> getDisabledIds() {
        return new ArrayList<Integer>();
    }

    /** @return whether the document switches filtering off: its file never does */
    public boolean isOptionEnabled() {
        return false;
    }

    /** Saves the font to the settings for later reload. */
    public static void saveFontName(String fontName) {
        AppSettings.fontName().setValue(fontName);
    }
}
