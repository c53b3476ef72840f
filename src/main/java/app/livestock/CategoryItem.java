/*
 * Row data for one category: database id, name, animal count.
 */
package app.livestock;

public final class CategoryItem {
    public long id;
    public String name;
    public int animalCount;
}
