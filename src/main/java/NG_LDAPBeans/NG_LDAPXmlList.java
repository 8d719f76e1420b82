package NG_LDAPBeans;

import java.util.ArrayList;

/**
 * The items of a list in a reply (see NG_LDAPXmlResponse.createList), walked with reInitialize,
 * hasMoreElements and skip; getValue reads a child of the current item, or the item's own text
 * when asked for the item's tag, as text: the XML escapes of &amp;, &lt;, &gt;, quotes undone.
 */
public class NG_LDAPXmlList
{
	private ArrayList m_items = new ArrayList();
	private String m_strItemTag = "";
	private int m_iCurrent = 0;

	public NG_LDAPXmlList()
	{
	}

	NG_LDAPXmlList(ArrayList items, String itemTag)
	{
		m_items = items;
		m_strItemTag = itemTag;
	}

	public void reInitialize()
	{
		m_iCurrent = 0;
	}

	public boolean hasMoreElements()
	{
		return m_iCurrent < m_items.size();
	}

	public void skip()
	{
		m_iCurrent++;
	}

	public String getValue(String tag)
	{
		if (!hasMoreElements())
			return "";
		String item = (String) m_items.get(m_iCurrent);
		String text = tag.equalsIgnoreCase(m_strItemTag) ? item : new NG_LDAPXmlResponse(item).getValue(tag);
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&apos;", "'").replace("&amp;", "&");
	}
}
