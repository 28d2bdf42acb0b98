/*
 * Checks the geometry types by worked values: the viewfinder-to-frame mapping in VectorSpace,
 * Matrix composition and inversion, Rectangle overlap, merge and containment, and Vector2 rotation
 * and projection. Rectangle takes x, y, width and height, as the merge case shows: (0,0,10,10) and
 * (10,5,10,10) together span 20 by 15 from the origin.
 */
package com.zenratro.math.geometry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeometryTest {
    @Test
    fun vectorSpaceMapsViewfinderPointsIntoTheFrame() {
        val space = VectorSpace.Builder()
            .frame(Rectangle(0, 0, 1000, 800))
            .viewfinder(Rectangle(0, 0, 500, 500))
            .build()
        // the 500x500 viewfinder is scaled by 1.6 to fill the frame's height and centred: (100, 0)
        assertEquals(Vector2(100.0, 0.0), space.translate(VectorSpace.Type.VIEWFINDER, VectorSpace.Type.FRAME, Vector2.ZERO))
        // The far corner (500, 500) scales by 1.6 to (800, 800), then shifts by the 100 offset to
        // (900, 800).
        assertEquals(Vector2(900.0, 800.0), space.translate(VectorSpace.Type.VIEWFINDER, VectorSpace.Type.FRAME, Vector2(500, 500)))
    }

    @Test
    fun matrixInverseUndoesTheTransform() {
        // Translation and scale are composed, so the inverse must undo both; (3, 2) is expected to
        // round-trip exactly.
        val m = Matrix.translate(10.0, 5.0) * Matrix.scale(2.0, 4.0)
        assertEquals(Vector2(3.0, 2.0), m.inverse() * (m * Vector2(3.0, 2.0)))
        // A zero scale has no inverse, and the expected result is the default Matrix().
        assertEquals(Matrix(), Matrix.scale(0.0, 1.0).inverse())
    }

    @Test
    fun rectanglesIntersectOnlyWhenTheyOverlap() {
        val a = Rectangle(0, 0, 10, 10)
        assertTrue(a.intersects(Rectangle(5, 5, 10, 10)))
        // Edges that only touch, at x = 10, do not count as overlap.
        assertFalse(a.intersects(Rectangle(10, 0, 10, 10)))
        assertEquals(Rectangle(0, 0, 20, 15), a.merge(Rectangle(10, 5, 10, 10)))
        assertTrue(a.envelops(Rectangle(2, 2, 3, 3)))
    }

    @Test
    fun vectorPlusAnAngleRotates() {
        // Adding a Double to a Vector2 rotates it by that many radians: (1, 0) turned by pi/2
        // becomes (0, 1) within 1e-9.
        val r = Vector2(1.0, 0.0) + Math.PI / 2
        assertEquals(0.0, r.x, 1e-9)
        assertEquals(1.0, r.y, 1e-9)
        // Projecting (3, 4) onto the x axis keeps only its x part, giving (3, 0).
        assertEquals(Vector2(3.0, 0.0), Vector2(3, 4).project(Vector2(10, 0)))
    }
}
