/*
 * Debug is always false, since it ANDs BuildConfig.DEBUG with false.
 */
package ru.vallemex.canyon;

public class Constants {

	public static final boolean Debug = BuildConfig.DEBUG&&false;

}
