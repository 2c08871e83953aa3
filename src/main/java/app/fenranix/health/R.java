package app.fenranix.health;

public final class R {
  private R() {}
}
