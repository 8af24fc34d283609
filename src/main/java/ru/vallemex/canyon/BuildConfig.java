package ru.vallemex.canyon;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
