package app.livestock;

/**
 * Интерфейс для обработки действий пользователя в списке животных.
 */
public interface AnimalActionListener {
    /**
     * Both callbacks receive the row's id column value, not its adapter position.
     */
    void onItemClick(long animalId);
    void onItemLongClick(long animalId);
}
