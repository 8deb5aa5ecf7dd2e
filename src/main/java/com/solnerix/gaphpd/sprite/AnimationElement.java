package com.solnerix.gaphpd.sprite;

import android.util.AttributeSet;
import android.view.InflateException;

import org.xmlpull.v1.XmlPullParser;

/**
 * Animation resource: the root <animation count delay scale duration> holds, in document order,
 * <part name count>, <frame width height count> and <sprite region x1 y1 .. x4 y4> elements.
 * A missing number reads as 0.
 */
public final class AnimationElement extends XmlElement
{
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Animation definition read from the resource.
	public AnimationData data = null;

	/***********************************************************
	* Constructor
	**********************************************************/
	
	AnimationElement(AttributeSet p_attrs)
	{
		// The attribute set follows the parser, which stands on the root tag here.
		this.data = new AnimationData(readInt(p_attrs, "count"), readFloat(p_attrs, "delay"),
				readFloat(p_attrs, "scale"), readFloat(p_attrs, "duration"));
	}

	/***********************************************************
	* Methods
	**********************************************************/
	
	/**
	 * Reads the children of the root into the arrays that the data constructors only size.
	 */
	@Override
	protected void parseAttributes(XmlPullParser p_parser, AttributeSet p_attrs)
	{
		// The latest parents. A frame before any part, or a sprite before any frame, throws
		// NullPointerException, which is reported as InflateException.
		PartSequence part = null;
		FrameGroup frame = null;
		// Each index restarts when a new parent begins.
		int parts = 0, frames = 0, sprites = 0;
		try
		{
			// Reads to the end of the document, not just the root, and skips every event but start
			// tags. The root itself was read before this.
			for (int type = p_parser.next(); type != XmlPullParser.END_DOCUMENT; type = p_parser.next())
			{
				if (type != XmlPullParser.START_TAG)
				{
					continue;
				}
				String tag = p_parser.getName();
				if (tag.equals("part"))
				{
					// p_attrs follows the parser, so it gives this tag's attributes. More parts
					// than the root's count throws ArrayIndexOutOfBoundsException.
					part = this.data.sequences[parts++] = new PartSequence(p_attrs.getAttributeValue(null, "name"), readInt(p_attrs, "count"));
					frames = 0;
				}
				else if (tag.equals("frame"))
				{
					// This count sizes the frame's parts array.
					frame = part.groups[frames++] = new FrameGroup(readFloat(p_attrs, "width"), readFloat(p_attrs, "height"), readInt(p_attrs, "count"));
					sprites = 0;
				}
				else if (tag.equals("sprite"))
				{
					Bounds bounds = new Bounds();
					bounds.x1 = readFloat(p_attrs, "x1"); bounds.y1 = readFloat(p_attrs, "y1");
					bounds.x2 = readFloat(p_attrs, "x2"); bounds.y2 = readFloat(p_attrs, "y2");
					bounds.x3 = readFloat(p_attrs, "x3"); bounds.y3 = readFloat(p_attrs, "y3");
					bounds.x4 = readFloat(p_attrs, "x4"); bounds.y4 = readFloat(p_attrs, "y4");
					frame.parts[sprites++] = new SpritePart(p_attrs.getAttributeValue(null, "region"), bounds);
				}
			}
		}
		catch (Exception e)
		{
			// Read errors and children that do not fit their parent's count fail as in parseRoot.
			InflateException ex = new InflateException(p_parser.getPositionDescription()
					+ ": " + e.getMessage());
			// Keeps the original exception as the cause.
			ex.initCause(e);
			throw ex;
		}
	}

	private static float readFloat(AttributeSet p_attrs, String p_name)
	{
		String value = p_attrs.getAttributeValue(null, p_name);
		// An absent attribute gives 0. A malformed one throws NumberFormatException.
		return value == null ? 0.0F : Float.parseFloat(value);
	}

	private static int readInt(AttributeSet p_attrs, String p_name)
	{
		// Truncates toward zero: "2.9" reads as 2 and "-1.5" as -1.
		return (int) readFloat(p_attrs, p_name);
	}
}
