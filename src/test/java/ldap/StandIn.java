package ldap;

import org.junit.rules.ExternalResource;

import stubs.StandInServers;

/** The stand-in DIS and JTS of stubs/, started afresh from its data file around each test. */
class StandIn extends ExternalResource
{
	StandInServers servers;

	@Override
	protected void before() throws Exception
	{
		servers = new StandInServers("stubs/standin-data.xml");
		servers.start();
	}

	@Override
	protected void after()
	{
		try
		{
			servers.stop();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The cabinet of the data file. */
	StandInServers.Cabinet cabinet()
	{
		return servers.cabinets.get("hrcab");
	}
}
