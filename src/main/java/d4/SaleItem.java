package d4;

/**
 * One sold animal of the sales report with its profit figures. The report adapter reads it as a
 * sale item and the row click listener as a report item.
 */
public final class SaleItem {
    public long animalId;
    public long categoryId;
    public String animalName;
    public String animalTag;
    public byte[] image;
    public double sellingPrice;
    public double profit;
    public double percent;
    public String soldDate;
    public String acquisition;
    public String daysHeld;
}
