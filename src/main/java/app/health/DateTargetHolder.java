package app.health;

/**
 * Pairs a kind with the screen a picked date goes to: kind 0 an AddHealthDialog, kind 2 a
 * HealthHistoryFragment.
 */
public final class DateTargetHolder {
    public final int kind;
    public final g1.v_2 target;

    public DateTargetHolder(int kind, g1.v_2 target) {
        this.kind = kind;
        this.target = target;
    }
}
