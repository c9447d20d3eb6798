/*
 * Drives Swing from a test thread. Code that returns quickly runs synchronously on the event
 * thread through invokeAndWait. Code that may open a modal dialog is posted with invokeLater,
 * because a synchronous call would block until that dialog closed. open and openBy take a snapshot
 * of the showing windows before acting, then poll for a JDialog that was not in it. Every wait
 * polls every 50 ms up to 200 times, about ten seconds, and then fails the test.
 */
package com.brabeza.settings;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from a test: runs code on the event thread, waits for the
 * dialogs it opens and presses their buttons.
 */
final class Gui {
    /**
     * Static, so the look and feel is set only once per loaded class, however many tests start a
     * frame.
     */
    private static boolean started = false;

    /**
     * Runs the code on the event thread and waits for it; any Exception it throws, checked or
     * unchecked, is captured there and rethrown on the test thread so that it fails the test.
     */
    static <T> T call(Callable<T> code) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(code.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    static void run(Runnable code) throws Exception {
        SwingUtilities.invokeAndWait(code);
    }

    /** Starts the main window on a document as main does, in place of the one shown before. */
    static SPVFrame start(String path) throws Exception {
        if (!started) {
            AppUtils.initLookAndFeel();
            started = true;
        }
        // The frame current before the start is kept so it can be disposed once the new one
        // exists, which leaves one main frame per test.
        SPVFrame old = SPVFrame.instance;
        SPVFrame window = call(() -> SPVFrame.start(path));
        if (old != null) {
            run(old::dispose);
        }
        return window;
    }

    /** Starts the code on the event thread and returns the dialog it opens. */
    static JDialog open(Runnable code) throws Exception {
        // The snapshot is taken before the code is posted, so a dialog that opens at once is not
        // mistaken for one that was already showing.
        Set<Window> before = showing();
        SwingUtilities.invokeLater(code);
        return await(before);
    }

    /** Presses a button and returns the dialog that this opens. */
    static JDialog openBy(Container container, String buttonText) throws Exception {
        Set<Window> before = showing();
        click(container, buttonText);
        return await(before);
    }

    private static Set<Window> showing() {
        Set<Window> windows = new HashSet<Window>();
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                windows.add(window);
            }
        }
        return windows;
    }

    private static JDialog await(Set<Window> before) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && !before.contains(window)) {
                    // An empty synchronous run lets the event queue work through the dialog's
                    // setup before the test reads its components.
                    run(() -> { });
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        fail("no dialog opened");
        return null;
    }

    /** Waits for a showing dialog of the type. */
    static <T extends JDialog> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    run(() -> { });
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        fail("no dialog shows");
        return null;
    }

    /** Waits until the window is hidden. */
    static void closed(Window window) throws Exception {
        for (int i = 0; i < 200 && window.isShowing(); i++) {
            Thread.sleep(50);
        }
        // A final empty run lets the hiding events finish before the last isShowing check decides.
        run(() -> { });
        if (window.isShowing()) {
            fail("the window stays open");
        }
    }

    /** Closes the window with its title-bar close box and waits until it is hidden. */
    static void closeBox(Window window) throws Exception {
        run(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        closed(window);
    }

    /** Presses the button later on the event thread, since it may open a modal dialog. */
    static void click(Container container, String text) throws Exception {
        AbstractButton button = call(() -> {
            for (AbstractButton b : all(container, AbstractButton.class)) {
                // A button matches on its text or its action command, and the first match in
                // depth-first component order wins.
                if (text.equals(b.getText()) || text.equals(b.getActionCommand())) {
                    return b;
                }
            }
            return null;
        });
        if (button == null) {
            fail("no button " + text);
        }
        // The click is posted instead of waited for, so a modal dialog it opens cannot block the
        // test thread; the pause and the empty run then give the click and its first events time
        // to run.
        SwingUtilities.invokeLater(button::doClick);
        Thread.sleep(100);
        run(() -> { });
    }

    /** Presses a button of a message dialog and returns the dialog's message. */
    static String answer(JDialog dialog, String button) throws Exception {
        // The message is read before the button is pressed, while the pane is still there;
        // String.valueOf turns a message that is not a string into text.
        String message = call(() -> String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage()));
        click(dialog, button);
        closed(dialog);
        return message;
    }

    /**
     * Depth-first walk that lists a parent before its children; it follows child components only,
     * not other windows the container owns.
     */
    static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }
}
