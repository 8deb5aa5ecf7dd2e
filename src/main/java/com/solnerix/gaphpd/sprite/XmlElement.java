/*
 * Loads an animation definition from an Android XML resource and caches the parsed result by
 * resource id. On a cache miss, loadFromResource parses the resource and closes the parser even
 * when parsing throws. getCached returns an entry that was loaded earlier, or null if there is
 * none. parseRoot moves to the first start tag and builds an AnimationElement from it, wrapping
 * any pull-parser or I/O error in an InflateException.
 */
package com.solnerix.gaphpd.sprite;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class XmlElement
{
    /**
     * Static, so it is shared by every caller. This code only adds entries and never removes them.
     */
    private static HashMap mResourceCache = new HashMap();

    protected void parseAttributes(XmlPullParser parser, AttributeSet attrs)
    {
    }

    public static XmlElement loadFromResource(int resId, Context context)
    {
        XmlElement cachedData = (XmlElement)mResourceCache.get(Integer.valueOf(resId));

        if (cachedData == null)
        {
            XmlResourceParser parser = context.getResources().getXml(resId);
            try
            {
                cachedData = parseRoot(parser);
            }
            finally
            {
                parser.close();
            }
            // Reached only when parseRoot returned normally, so a failed parse caches nothing and
            // the next call tries again.
            mResourceCache.put(Integer.valueOf(resId), cachedData);
        }

        return cachedData;
    }

    private static XmlElement parseRoot(XmlPullParser parser)
    {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        try
        {
            // Look for a root element.
            int type;
            // Skips every event before the first start tag. Input with no element stops at
            // END_DOCUMENT and fails the check below.
            while ((type = parser.next()) != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG)
            {
                throw new InflateException(parser.getPositionDescription()
                        + ": No start tag found!");
            }

            parser.getName();
            // The root is an AnimationElement whatever the tag is named, and the cast in getCached
            // depends on that.
            XmlElement root = new AnimationElement(attrs);
            // Let the root element parse its contents.
            root.parseAttributes(parser, attrs);
            return root;
        } 
        catch (XmlPullParserException e)
        {
            InflateException ex = new InflateException(e.getMessage());
            // Keeps the parser exception as the cause, so its stack trace is not lost.
            ex.initCause(e);
            throw ex;
        } 
        catch (IOException e)
        {
            InflateException ex = new InflateException(parser.getPositionDescription()
                    + ": " + e.getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    public static AnimationElement getCached(int resId)
    {
        return (AnimationElement)mResourceCache.get(Integer.valueOf(resId));
    }
}
