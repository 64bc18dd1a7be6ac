package milarel.androidproject.mathspractice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
