// Stands for a Material shape-appearance internal of MaterialButton's helper; no job reaches it.
package shape;

public class ShapeAppearance {}
