// Stands for a Material shape overlay internal of MaterialButton's helper; no job reaches it.
package overlay;

public class ShapeOverlay {}
