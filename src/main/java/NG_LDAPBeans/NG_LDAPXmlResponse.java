package NG_LDAPBeans;

import java.util.ArrayList;

/**
 * A reply of the DIS or the JTS, read as text: getValue gives what stands between the first
 * &lt;tag&gt; and its &lt;/tag&gt;, the tag matched without regard to case.
 */
public class NG_LDAPXmlResponse
{
	private String m_strXml;

	public NG_LDAPXmlResponse()
	{
		this("");
	}

	public NG_LDAPXmlResponse(String xml)
	{
		m_strXml = (xml == null) ? "" : xml;
	}

	/** The text of the first &lt;tag&gt; element; "" when there is none. */
	public String getValue(String tag)
	{
		ArrayList values = getValues(m_strXml, tag, 1);
		return values.isEmpty() ? "" : (String) values.get(0);
	}

	/** The &lt;item&gt; elements inside the first &lt;parent&gt; element. */
	public NG_LDAPXmlList createList(String parent, String item)
	{
		return new NG_LDAPXmlList(getValues(getValue(parent), item, Integer.MAX_VALUE), item);
	}

	/** The texts of the first (at most max) &lt;tag&gt; elements of xml, in order. */
	static ArrayList getValues(String xml, String tag, int max)
	{
		ArrayList values = new ArrayList();
		String open = "<" + tag + ">";
		String close = "</" + tag + ">";
		int from = 0;
		while (values.size() < max)
		{
			int start = indexOfIgnoreCase(xml, open, from);
			if (start < 0)
				break;
			start += open.length();
			int end = indexOfIgnoreCase(xml, close, start);
			if (end < 0)
				break;
			values.add(xml.substring(start, end));
			from = end + close.length();
		}
		return values;
	}

	private static int indexOfIgnoreCase(String text, String part, int from)
	{
		for (int i = from; i + part.length() <= text.length(); i++)
		{
			if (text.regionMatches(true, i, part, 0, part.length()))
				return i;
		}
		return -1;
	}
}
