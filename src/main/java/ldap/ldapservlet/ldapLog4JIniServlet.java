package ldap.ldapservlet;

import NG_LDAPBeans.NG_InfoFromINI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.PropertyConfigurator;

/**
 * Servlet whose work is all in init: it moves log4j appender files into the web app's logs folder,
 * then hands the ini path on.
 */
public class ldapLog4JIniServlet extends HttpServlet {

	// Changes the log-files so that they are located in
	// a specified location
	// For example:
	//      log4j.appender.A.File=K:\program files\app\ldap.log
	//      log4j.appender.B.File=K:\program files\app\server.log
	//      log4j.appender.C.File=C:\logs\error.log
	//   would change to
	//      log4j.appender.A.File=Servletpath\logs\ldap.log
	//      log4j.appender.B.File=Servletpath\logs\server.log
	//      log4j.appender.C.File=Servletpath\logs\error.log
	// This function does not require that you change
	// every log file name.
	public void init() throws ServletException {
		String log4jInitFile = getInitParameter("log4j-init-file");
		String LDAPserverpath = "";

		// is it even there?
		if (log4jInitFile != null) {

			// get real path of property-file
			String log4jFilePath = getServletContext().getRealPath(log4jInitFile);
			System.out.println("Log4j filepath " + log4jFilePath);

			// set up the log folder for new log files
			String logDirPath = getServletContext().getRealPath("/logs");
			System.out.println("Log Dir is " + logDirPath);

			// create properties file object
			Properties log4jProperties = new Properties();

			// loads file into properties object
			boolean propertiesLoaded = false;
			try (FileInputStream propLogFile = new FileInputStream(log4jFilePath)) {
				// read the properties file in
				log4jProperties.load(propLogFile);
				propertiesLoaded = true;
			}
			catch (FileNotFoundException e) {
				System.out.println(" exception : " + e + " : " + e.getMessage());
			}
			catch (IOException e) {
				System.out.println(" exception : " + e + " : " + e.getMessage());
			}

			// loop through the keys log4j.appender.A.File to log4j.appender.Z.File
			for (char letter = 'A'; letter <= 'Z'; letter++) {
				// setup the current key we are looking at
				String curKey = "log4j.appender." + letter + ".File";

				// returns property or null
				String curFileName = log4jProperties.getProperty(curKey);

				// Only appenders with one-letter names are checked; any other appender keeps its
				// file.
				if (curFileName != null) {
					String logFileName = null;
					// With no separator, lastIndexOf gives -1, so the substring starts at 0 and
					// the whole value is kept as the file name.
					try {
						// grab just the file name
						logFileName = curFileName.substring(
							curFileName.lastIndexOf(File.separator) + 1,
							curFileName.length());

					}
					catch (StringIndexOutOfBoundsException e) {
						logFileName = curFileName;
					}

					// set the property in the properties object
					log4jProperties.setProperty(
						curKey,
						logDirPath + File.separator + logFileName);
				}
			}

			// and finally update the property file
			try {
				// The file must be stored before configure reads it back, or log4j would start
				// with the old paths; a file that could not be read whole is left as it was.
				if (propertiesLoaded) {
					try (FileOutputStream propLogOut = new FileOutputStream(log4jFilePath)) {
						log4jProperties.store(propLogOut, "");
					}
				}
				PropertyConfigurator.configure(log4jFilePath);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(" Exception : " + e + " : " + e.getMessage());
			}
			
			// get ini path from init parameter, falling back to the working directory
			String ini_path =  getInitParameter("ldap-ini-path");
			 
			// A literal "null" text counts as unset, like a missing or blank value.
			if(ini_path == null || ini_path.equals("") || ini_path.equals("null")){
				ini_path = System.getProperty("user.dir");
			}
			System.out.println("inside log4jservlet  , ini_path is "+ini_path);
			//Set server path in ini module
			NG_InfoFromINI l_object = new NG_InfoFromINI();
			l_object.setPath(ini_path);
				
			
			System.out.println("Done configuring logger");
		}
	}
}
