// Stands for a Material shape-appearance internal of MaterialButton's helper; nothing the app does reaches it.
package shape;

public class ShapeAppearance {}
