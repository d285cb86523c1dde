/*
 * Article with one extra float coordinate, set only through setCoordinate.
 */
package velleDor.namespace.storage;

public class LocatedArticle extends Article {
	private float coordinate;

	
	public void setCoordinate(float coord)
	{
		this.coordinate = coord;
	}
}
