package com.dornelix.general.core.iapi.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.SAXParseException;

public class ExceptionUtilities {

    /**
     * Follows getCause until it returns null; a cycle in the cause chain would loop forever.
     */
    public static Throwable getRootCause(Throwable throwable) {
        Throwable cause;
        while ((cause = getCause(throwable)) != null) {
            throwable = cause;
        }
        return throwable;
    }

    /**
     * SAXParseException can hold its wrapped exception in getException rather than getCause, so
     * both are checked.
     */
    public static Throwable getCause(final Throwable throwable) {
        if (null != throwable.getCause()) {
            return throwable.getCause();
        } else if (throwable instanceof SAXParseException) {
            if (((SAXParseException) throwable).getException() != null) {
                return ((SAXParseException) throwable).getException();
            }
        }
        return null;
    }

    /**
     * Prints the stack trace of the currently executing method to System.err.
     *
     */
    public static void printStackTrace() {
        final Exception e = new Exception();
        e.printStackTrace();
    }

    /**
     * @param e
     *            Exception to merge stack trace into. <br>
     *            The stack trace in the exception e will be replaced with its
     *            original stack trace followed by the current stack trace,
     *            leaving out the frame of this method.
     */
    public static void mergeStackTrace(final Exception e) {

        // keep the original stack trace of e and append the current one,
        // skipping the frame of this method.

        final ArrayList<StackTraceElement> list = new ArrayList<StackTraceElement>();
        list.addAll(Arrays.asList(e.getStackTrace()));
        final Exception tempException = new Exception();
        final StackTraceElement[] stackTraceElements = tempException.getStackTrace();
        // Start at 1 so the frame of this method is left out of the appended trace.
        for (int ct = 1; ct < stackTraceElements.length; ++ct) {
            list.add(stackTraceElements[ct]);
        }
        final StackTraceElement[] newStackTraceElements = new StackTraceElement[list.size()];
        e.setStackTrace(list.toArray(newStackTraceElements));

    }

    public static Throwable getCauseOfType(Throwable t, Class<?> cls) {

        // Walks the chain from t itself and returns the first throwable assignable to cls, or null
        // if none is.
        while (t != null && !cls.isAssignableFrom(t.getClass())) {
            t = getCause(t);
        }
        return t;

    }

    /**
     * Method to print selected number of frames of stack trace
     *
     * @param message
     *            optional preceeding message
     * @param cFrames
     *            number of frames to print
     */
    public static void printStack(final String message, final int cFrames) {

        final Exception e = new Exception();
        final StackTraceElement[] elements = e.getStackTrace();

        System.out.println(message);
        // skip 0th element, which is this method
        for (int i = 1; i <= Math.min(elements.length - 1, cFrames); i++) {
            System.out.println(elements[i]);
        }
        System.out.println();
    }

    public static String getStackTrace(final Throwable t) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        t.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();

        return writer.toString();
    }

    /**
     * Runtime exceptions are returned as they are; anything else is wrapped so it can be thrown
     * without a throws clause.
     */
    public static RuntimeException asRuntime(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        } else {
            return new RuntimeException(t);
        }

    }

}
