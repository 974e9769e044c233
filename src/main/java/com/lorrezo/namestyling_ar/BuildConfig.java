package com.lorrezo.namestyling_ar;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
