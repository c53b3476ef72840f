package app.livestock;

/**
 * Модель данных для элемента списка животных.
 */
public final class AnimalItem {
    /**
     * Plain mutable holder; fields start at their defaults and nothing is validated.
     */
    public long id;
    public String name;
    public String tagNumber;
    public byte[] imageData;
    public String gender;
}
