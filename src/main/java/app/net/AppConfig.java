/*
 * Holds three public mutable static strings that start empty and are shared across the process.
 */
package app.net;

public class AppConfig {
    public static String primary = "";
    public static String secondary = "";
    public static String tertiary = "";
}
