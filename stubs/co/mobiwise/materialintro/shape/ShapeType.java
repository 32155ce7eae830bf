// Small working replacement for MaterialIntroView (co.mobiwise.materialintro), which no registry
// here serves; written for this app from its calls (see README).
package co.mobiwise.materialintro.shape;

/**
 * Holds only CIRCLE, while the library also has RECTANGLE.
 */
public enum ShapeType { CIRCLE }
