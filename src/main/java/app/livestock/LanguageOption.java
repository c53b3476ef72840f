package app.livestock;

/**
 * One row of the language list in Settings: its flag, the name shown and the saved code.
 */
public final class LanguageOption {
    public final int flagResId;
    public final String name;
    public final String code;

    public LanguageOption(int flagResId, String name, String code) {
        this.flagResId = flagResId;
        this.name = name;
        this.code = code;
    }

    /** The dropdown writes this into its field when a row is picked. */
    @Override
    public final String toString() {
        return name;
    }
}
