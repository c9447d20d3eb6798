/*
 * Builds and runs the main window around one static document that the whole program shares. main
 * calls start(), which creates the FilterFactory, builds the window (toolbar, data view, entry
 * panel, status line and menus), loads the document and shows it, all on the event thread; main
 * then queues the licence check. The menus and the filter toolbar call back into this class, which
 * updates the document and then redraws or reloads the data view through refreshView. The static
 * instance is what the other static helpers act on, so they do nothing until a window has been
 * built.
 */
package com.brabeza.settings;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.brabeza.ChangeEvent;
import com.brabeza.DateRangeList;
import com.brabeza.FilterFactory;

/**
 * The main window: the filter toolbar, the records, the entry panel, the status line and the
 * menus. Started with a document's file, or with none for an empty document.
 */
public class SPVFrame extends JFrame implements FilterOwner {
    /**
     * All three are set together in the constructor to the one window; the static helpers below
     * test instance for null.
     */
    public static SPVFrame instance = null;
    public static SPVFrame mainFrame = null;
    public static SPVFrame frame = null;
    public static int state = 0;
    public static int flowCounter = 0;
    public static int skipCount = 0;

    /**
     * Created in start() before the window, because the constructor reads its name and hands it to
     * the toolbar.
     */
    static FilterFactory document = null;
    /** The record selected in the data view, or null. */
    static ChangeEvent selectedEvent = null;
    /**
     * The one filter dialog on screen; showFilterDialog disposes it when another replaces it.
     */
    private static FilterDialog filterDialog = null;

    final FilterToolBar toolBar;
    final DataViewPanel dataView = new DataViewPanel();
    final EntryPanel entryPanel;
    final JLabel statusLine = new JLabel(" "); //$NON-NLS-1$
    ResultListener findView = null;

    public static void main(String[] args) throws Exception {
        AppUtils.initLookAndFeel();
        // invokeAndWait builds the window on the event thread and returns only after it is shown,
        // so the licence check queued next runs after it.
        SwingUtilities.invokeAndWait(() -> start(args.length > 0 ? args[0] : null));
        SwingUtilities.invokeLater(EntryPanel::checkLicense);
    }

    /**
     * Builds the window on the document, reads the document and shows the window.
     */
    static SPVFrame start(String path) {
        document = new FilterFactory(path);
        selectedEvent = null;
        SPVFrame window = new SPVFrame();
        try {
            // A load failure is reported, but the window is still shown on whatever the document
            // holds.
            document.load();
        } catch (Exception e) {
            Messages.showError(Messages2.getString("SPVFrame.0") + " " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        AppUtils.applyFonts(window);
        new AppUtils().loadSettings(document);
        // Runs after the constructor has set instance, so the data view really gets the loaded
        // records.
        refreshView(true);
        window.setVisible(true);
        return window;
    }

    private SPVFrame() {
        super(Messages2.getString("SPVFrame.1") + " - " + document.getName()); //$NON-NLS-1$ //$NON-NLS-2$
        instance = mainFrame = frame = this;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        toolBar = new FilterToolBar(Messages2.getString("SPVFrame.2"), this, document); //$NON-NLS-1$
        toolBar.fillDefaults();
        dataView.buildComponents();
        entryPanel = new EntryPanel(new Dimension(1000, 150), BoxLayout.Y_AXIS, 150);
        JPanel south = new JPanel(new BorderLayout());
        south.add(entryPanel, BorderLayout.CENTER);
        south.add(statusLine, BorderLayout.SOUTH);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(dataView.getComponent(), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setJMenuBar(buildMenus());
        setSize(1000, 700);
    }

    private JMenuBar buildMenus() {
        JMenuBar bar = new JMenuBar();
        JMenu file = menu(bar, "SPVFrame.3"); //$NON-NLS-1$
        item(file, "SPVFrame.4", e -> AppUtils.saveFileAs()); //$NON-NLS-1$
        item(file, "SPVFrame.5", e -> { //$NON-NLS-1$
            SettingsDialog.showDialog(this);
            refreshView(false);
        });
        JMenu edit = menu(bar, "SPVFrame.6"); //$NON-NLS-1$
        item(edit, "SPVFrame.7", e -> dataView.copySelection()); //$NON-NLS-1$
        item(edit, "SPVFrame.8", e -> dataView.selectAll()); //$NON-NLS-1$
        item(edit, "SPVFrame.9", e -> annotate()); //$NON-NLS-1$
        item(edit, "SPVFrame.10", e -> find()); //$NON-NLS-1$
        item(edit, "SPVFrame.11", e -> { //$NON-NLS-1$
            // Find next and find previous do nothing until find() has created the result view.
            if (findView != null) {
                findView.selectNext();
            }
        });
        item(edit, "SPVFrame.12", e -> { //$NON-NLS-1$
            if (findView != null) {
                findView.selectPrevious();
            }
        });
        JMenu view = menu(bar, "SPVFrame.13"); //$NON-NLS-1$
        item(view, "SPVFrame.14", e -> dataView.zoomStep(false)); //$NON-NLS-1$
        item(view, "SPVFrame.15", e -> dataView.zoomStep(true)); //$NON-NLS-1$
        JMenu help = menu(bar, "SPVFrame.16"); //$NON-NLS-1$
        item(help, "SPVFrame.17", e -> enterLicenseKey()); //$NON-NLS-1$
        item(help, "SPVFrame.18", e -> AppUtils.validate(AppUtils.buildLaunchCommand() + "index.html")); //$NON-NLS-1$ //$NON-NLS-2$
        return bar;
    }

    private static JMenu menu(JMenuBar bar, String key) {
        return bar.add(new JMenu(Messages2.getString(key)));
    }

    private static void item(JMenu menu, String key, ActionListener action) {
        menu.add(new JMenuItem(Messages2.getString(key))).addActionListener(action);
    }

    /** Opens the annotation dialog for the selected record and acts on its choice. */
    void annotate() {
        // Without a selected record a message is shown and no dialog opens.
        if (selectedEvent == null) {
            Messages.showMessage(20, Messages2.getString("SPVFrame.19")); //$NON-NLS-1$
            return;
        }
        // An annotation is keyed by the first row id of the selected record.
        int id = selectedEvent.getRowIds().getFirst();
        AnnotationDialog.show(selectedEvent, document.getAnnotation(id));
        // Choice 2 stores the dialog's icon and description, and choice 3 removes the annotation;
        // any other choice, as on cancel, changes nothing.
        if (AnnotationDialog.choice == 2) {
            document.putAnnotation(id, AnnotationDialog.getSelectedIcon(), AnnotationDialog.getDescription());
        } else if (AnnotationDialog.choice == 3) {
            document.removeAnnotation(id);
        }
        // Redraws without reloading, so the row header shows the new icon or none.
        refreshView(false);
    }

    /** Asks a word and lists the records whose text holds it. */
    void find() {
        String word = JOptionPane.showInputDialog(this, Messages2.getString("SPVFrame.20")); //$NON-NLS-1$
        // A null word means the input dialog was cancelled; an empty word is not searched either.
        if (word == null || word.isEmpty()) {
            return;
        }
        // The result view is made once and then reused by later searches and by the next and
        // previous items.
        if (findView == null) {
            findView = new ResultListener(this);
        }
        findView.showResults(document.find(word), word);
    }

    /** Asks the licence key and stores it as the registration key. */
    void enterLicenseKey() {
        InputDialog.show(this, true, false);
        // Only result 1 stores the key; any other result leaves the stored key as it was.
        if (InputDialog.result == 1) {
            AppSettings.keyText().setValue(InputDialog.getEnteredText());
            Messages.status(Messages2.getString("SPVFrame.21")); //$NON-NLS-1$
        }
    }

    /** Applies the toolbar's values, a list of conditions for each column, to the document. */
    public void filterChanged(boolean restore, FilterToolBar filterToolBar) {
        ArrayList<String> values = filterToolBar.getValues();
        // Column i of the document gets the conditions parsed from the toolbar's value i, and then
        // the filtered records are read again.
        for (int column = 0; column < values.size(); column++) {
            document.setFilter(column, DateRangeList.parse(values.get(column), false, document));
        }
        refreshView(true);
    }

    public Frame getFrame() {
        return this;
    }

    /** @return the program's folder, which holds data/: the working folder */
    public static String getHomeDir() {
        return System.getProperty("user.dir"); //$NON-NLS-1$
    }

    public static String getLookAndFeel() {
        return UIManager.getCrossPlatformLookAndFeelClassName();
    }

    public static FilterFactory getDocument() {
        return document;
    }

    public static FilterFactory getFilterFactory() {
        return document;
    }

    public static void stopEditing() {
        // Commits a cell edit in progress, so its value is kept before other actions read the
        // table.
        if (instance != null && instance.dataView.getResultTable().isEditing()) {
            instance.dataView.getResultTable().getCellEditor().stopCellEditing();
        }
    }

    /**
     * @param reload whether to read the document's filtered records again, or only to redraw them
     */
    public static void refreshView(boolean reload) {
        if (instance == null) {
            return;
        }
        // Reload reads the filtered records into the data view again; an error there is shown, and
        // the redraw after it still happens.
        if (reload) {
            try {
                instance.dataView.setData(document);
            } catch (Exception e) {
                Messages.showError(e.toString());
            }
        }
        instance.dataView.refresh();
    }

    public static void beginAction() {
        if (instance != null) {
            // The wait cursor stays until endAction puts back the default one.
            instance.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public static void endAction() {
        if (instance != null) {
            instance.setCursor(Cursor.getDefaultCursor());
        }
    }

    /** @return whether the main window shows */
    public static boolean isFilterDialogEnabled() {
        return instance != null && instance.isShowing();
    }

    /** Shows the filter about to apply, in place of the one shown before. */
    public static void showFilterDialog(FilterDialog dialog) {
        // Only the latest dialog stays open: the previous one is disposed before the new one is
        // centred on the main window and shown.
        if (filterDialog != null) {
            filterDialog.dispose();
        }
        filterDialog = dialog;
        dialog.setLocationRelativeTo(instance);
        dialog.setVisible(true);
    }
}
