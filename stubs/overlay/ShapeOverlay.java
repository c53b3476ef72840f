// Stands for a Material shape overlay internal of MaterialButton's helper; nothing the app does reaches it.
package overlay;

public class ShapeOverlay {}
