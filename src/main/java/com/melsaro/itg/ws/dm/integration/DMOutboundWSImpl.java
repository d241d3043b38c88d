/*
 * Client side of a remote demand web service that converts local request value objects into
 * XMLBeans documents, sends them through an Axis2 DemandServiceStub and maps the reply back. Both
 * public methods follow the same order: fetch the Axis2 configuration context for the target URL,
 * build the stub, apply the HTTP auth scheme, add an audit SOAP header, then build and send the
 * input document. createRequest returns a new local RemoteReference built from the reply, and
 * updateRemoteReference sends a status change with optional fields and returns the service's
 * integer result.
 */
package com.melsaro.itg.ws.dm.integration;

import com.solbevex.core.server.Server;
import com.melsaro.itg.dm.vo.Identifier;
import com.melsaro.itg.dm.vo.RemoteReference;
import com.melsaro.itg.dm.vo.Request;
import com.melsaro.itg.util.integration.DMOutboundWS;
import com.melsaro.itg.ws.core.handlers.security.OutboundSecurityContext;
import com.melsaro.itg.ws.core.utils.HeaderCreator;
import com.melsaro.itg.ws.dm.client.CreateRequestDocument;
import com.melsaro.itg.ws.dm.client.CreateRequestResponseDocument;
import com.melsaro.itg.ws.dm.client.DemandServiceStub;
import com.melsaro.itg.ws.dm.client.Note;
import com.melsaro.itg.ws.dm.client.SetRequestRemoteReferenceStatusDocument;
import com.melsaro.itg.ws.dm.client.SetRequestRemoteReferenceStatusResponseDocument;
import com.melsaro.itg.ws.dm.client.Table;
import com.melsaro.itg.ws.dm.client.URLReference;

import java.net.InetAddress;
import java.rmi.server.UID;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

/**
 * Holds no instance state; each call builds its own context, stub and header.
 */
public class DMOutboundWSImpl implements DMOutboundWS{

	/**
	 * Path that getServiceURL appends to this server's base URL; the result is sent as the source
	 * server URL in status updates.
	 */
	public static final String DEMAND_SERVICES_SUFFIX = "/ppmservices/DemandService";
	
	/**
	 * Copies each part of the local request into the client form, skipping any list that is null
	 * or empty, then calls the remote createRequest operation. Each Date is wrapped in a Calendar
	 * from Calendar.getInstance, so the default time zone and locale apply to the value that is
	 * sent.
	 */
	public RemoteReference createRequest(String serviceURL, String username ,Request wsRequest) throws Exception
	{
		ConfigurationContext ctx = OutboundSecurityContext.getSecurityContext(serviceURL);
		com.melsaro.itg.ws.dm.client.Request oRequest = com.melsaro.itg.ws.dm.client.Request.Factory.newInstance();
		oRequest.setId(wsRequest.getId());
		oRequest.setRequestType(wsRequest.getRequestType());
		// The new ArrayList is replaced at once; the getter's result alone decides whether simple
		// fields are sent, and an empty list sends none.
		java.util.List wsFields = new java.util.ArrayList();
		wsFields = wsRequest.getSimpleFields(); 
		if(wsFields != null && wsFields.size() > 0)
		{
			com.melsaro.itg.ws.dm.client.SimpleField fields[] = new com.melsaro.itg.ws.dm.client.SimpleField[wsFields.size()];
			for(int i=0; i < fields.length; i++)
			{
				com.melsaro.itg.ws.dm.client.SimpleField field = com.melsaro.itg.ws.dm.client.SimpleField.Factory.newInstance();
				com.melsaro.itg.dm.vo.SimpleField wsField = (com.melsaro.itg.dm.vo.SimpleField) wsFields.get(i);
				field.setToken(wsField.getToken());
				// A null string list leaves the repeated string element unset instead of sending
				// an empty array.
				if(wsField.getStringValue() != null)
					field.setStringValue1Array((String[])wsField.getStringValue().toArray(new String[0]));
				// A null date leaves the date element out of the field.
				if(wsField.getDateValue() != null)
				{
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(wsField.getDateValue());
					field.setDateValue1(calendar);
				}
				fields[i] = field;				
			}
			oRequest.setSimpleFieldsArray(fields);
		}
		
		java.util.List wsTables = new java.util.ArrayList();
		wsTables = wsRequest.getTables();
		if(wsTables != null && wsTables.size() > 0)
		{
			Table tables[] = new Table[wsTables.size()];
			for(int i=0; i<tables.length; i++)
			{
				Table table = Table.Factory.newInstance();
				com.melsaro.itg.core.vo.Table wsTable = (com.melsaro.itg.core.vo.Table) wsTables.get(i);
				table.setToken(wsTable.getToken());
				// Columns are converted only when the local table has a non-empty column list;
				// otherwise the table is sent with just its token.
				if(wsTable.getColumns() != null)
				{
					java.util.List wsColumns = new java.util.ArrayList(); 
					wsColumns = wsTable.getColumns();
					if(wsColumns != null && wsColumns.size() > 0)
					{
						com.melsaro.itg.ws.dm.client.Column columns[] = new com.melsaro.itg.ws.dm.client.Column[wsColumns.size()];
						for(int j=0; j< columns.length; j++)
						{
							com.melsaro.itg.ws.dm.client.Column column = com.melsaro.itg.ws.dm.client.Column.Factory.newInstance();
							com.melsaro.itg.core.vo.Column wsColumn = (com.melsaro.itg.core.vo.Column) wsColumns.get(j);
							column.setToken(wsColumn.getToken());
							if(wsColumn.getValues() != null)
								column.setValuesArray((String[]) wsColumn.getValues().toArray(new String[0]));
							if(wsColumn.getDates() != null)
							{
								// Each Date gets its own Calendar, in the same order; for example,
								// three dates produce a three-element Calendar array.
								Date wsDates[] = (Date[]) wsColumn.getDates().toArray(new Date[0]);
								Calendar wsValueDates[] = new Calendar[wsDates.length];
								for(int k=0; k < wsDates.length; k++)
								{									
									Calendar calendar = Calendar.getInstance();
									calendar.setTime(wsDates[k]);
									wsValueDates[k] = calendar;
								}	
								column.setDatesArray(wsValueDates);
								
							}
							columns[j] = column;
						}
						table.setColumnsArray(columns);
					}
				}
				tables[i] = table;
			}
			oRequest.setTablesArray(tables);
		}
		
		java.util.List wsNotes = new java.util.ArrayList();
		wsNotes = wsRequest.getNotes();
		if(wsNotes != null && wsNotes.size() > 0)
		{
			Note notes[] = new Note[wsNotes.size()];
			for(int i=0; i<notes.length; i++)
			{
				Note note = Note.Factory.newInstance();
				com.melsaro.itg.core.vo.Note wsNote = (com.melsaro.itg.core.vo.Note) wsNotes.get(i);
				note.setAuthor(wsNote.getAuthor());
				note.setContent(wsNote.getContent());
				// Each note's creation date is converted the same way as the field dates.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(wsNote.getCreationDate());
				note.setCreationDate(calendar);
				notes[i] = note;
			}
			oRequest.setNotesArray(notes);
		}
		
		java.util.List wsURLReferences = new java.util.ArrayList();
		wsURLReferences = wsRequest.getURLReferences();
		if(wsURLReferences != null && wsURLReferences.size() > 0)
		{
			URLReference urlReferences[] = new URLReference[wsURLReferences.size()];
			for(int i=0; i<urlReferences.length; i++)
			{
				URLReference url = URLReference.Factory.newInstance();
				com.melsaro.itg.dm.vo.URLReference wsURLReference = (com.melsaro.itg.dm.vo.URLReference) wsURLReferences.get(i);
				url.setAddedBy(wsURLReference.getAddedBy());
				Calendar calendar = Calendar.getInstance();
				// URL references carry author, date, description, name and the target URL string.
				calendar.setTime(wsURLReference.getCreationDate());
				url.setCreationDate(calendar);
				url.setDescription(wsURLReference.getDescription());
				url.setName(wsURLReference.getName());
				url.setRefURL(wsURLReference.getRefURL());
				urlReferences[i] = url;
			}
			oRequest.setURLReferencesArray(urlReferences);
		}
		
		java.util.List wsRemoteReferences = new java.util.ArrayList();
		wsRemoteReferences = wsRequest.getRemoteReferences();
		if(wsRemoteReferences != null && wsRemoteReferences.size() > 0)
		{
			com.melsaro.itg.ws.dm.client.RemoteReference remoteReferences[] = new com.melsaro.itg.ws.dm.client.RemoteReference[wsRemoteReferences.size()];
			for(int i=0; i < remoteReferences.length; i++)
			{	
				com.melsaro.itg.ws.dm.client.RemoteReference remoteReference = com.melsaro.itg.ws.dm.client.RemoteReference.Factory.newInstance();
				RemoteReference wsRemoteReference = (RemoteReference) wsRemoteReferences.get(i);
				remoteReference.setAddedBy(wsRemoteReference.getAddedBy());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(wsRemoteReference.getCreationDate());
				remoteReference.setCreationDate(calendar);
				remoteReference.setDescription(wsRemoteReference.getDescription());
				remoteReference.setName(wsRemoteReference.getName());
				// The nested identifier's id and server URL are copied into a new client
				// Identifier, since the local and client types differ.
				Identifier wsRefId = wsRemoteReference.getIdentifier();
				com.melsaro.itg.ws.dm.client.Identifier refId = com.melsaro.itg.ws.dm.client.Identifier.Factory.newInstance();
				refId.setId(wsRefId.getId());
				refId.setServerURL(wsRefId.getServerURL());
				remoteReference.setIdentifier(refId);
				remoteReference.setDisplayURL(wsRemoteReference.getDisplayURL());
				remoteReference.setStatus(wsRemoteReference.getStatus());
				remoteReferences[i] = remoteReference;
			}
			oRequest.setRemoteReferencesArray(remoteReferences);
		}
		//Initialize and populate the DemandServiceStub
		DemandServiceStub stub = new DemandServiceStub(ctx,serviceURL);
		// Applies this URL's HTTP authentication setting to the stub before any call is made.
		OutboundSecurityContext.setHttpAuthScheme(serviceURL, stub);
		//Create OM element for the audit header and put it in SOAP header
		OMElement auditHeader = HeaderCreator.createAuditHeader("Submitted By: "+username, "PPM on "+InetAddress.getLocalHost().getHostAddress(), new UID().toString());
		// The audit header holds the submitting username, the local host's IP address and a fresh
		// java.rmi UID; adding it to the stub's ServiceClient puts it in the SOAP header of the
		// call below.
		ServiceClient sc = stub._getServiceClient();
		sc.addHeader(auditHeader);
		//Initialize the inputDoc and actual request to be send to WS
		CreateRequestDocument inDoc = CreateRequestDocument.Factory.newInstance();
		// The body is the CreateRequest wrapper element holding the converted request object.
		CreateRequestDocument.CreateRequest createRequest = inDoc.addNewCreateRequest();
		createRequest.setRequestObj(oRequest);
		// Exceptions from the remote call propagate to the caller through the throws clause.
		CreateRequestResponseDocument outDoc = stub.createRequest(inDoc);
		com.melsaro.itg.ws.dm.client.RemoteReference ref = outDoc.getCreateRequestResponse().getReturn();
		RemoteReference retRef = new RemoteReference();
		retRef.setAddedBy(ref.getAddedBy());
		Calendar calendar = ref.getCreationDate();
		retRef.setDescription(ref.getDescription());
		retRef.setDisplayURL(ref.getDisplayURL());
		retRef.setName(ref.getName());
		retRef.setStatus(ref.getStatus());
		// A reply without a creation date is given the current local time, so the returned
		// reference always has a date.
		if ( calendar != null) {
			retRef.setCreationDate( calendar.getTime() );
		}
		else {
			calendar = Calendar.getInstance();
			retRef.setCreationDate( calendar.getTime() );
		}
		

		// The reply's identifier id and server URL are copied into a new local Identifier.
		Identifier retRefId = new Identifier();
		retRefId.setId(ref.getIdentifier().getId());
		retRefId.setServerURL(ref.getIdentifier().getServerURL());
		retRef.setIdentifier(retRefId);
		return retRef;
	}
	
	/**
	 * Sends a status change for the reference that receiver names on serviceURL, with this
	 * server's source id as the origin. The source server URL comes from the BASE_URL server
	 * property via getServiceURL.
	 */
	public int updateRemoteReference(String serviceURL, String username, String receiver, String source, String status, List wsFields) throws Exception {
		ConfigurationContext ctx = OutboundSecurityContext.getSecurityContext(serviceURL);
		//Initialize and populate the DemandServiceStub
		DemandServiceStub stub = new DemandServiceStub(ctx,serviceURL);
		OutboundSecurityContext.setHttpAuthScheme(serviceURL, stub);
		//Create OM element for the audit header and put it in SOAP header
		OMElement auditHeader = HeaderCreator.createAuditHeader("Submitted By: "+username, "PPM on "+InetAddress.getLocalHost().getHostAddress(), new UID().toString());
		ServiceClient sc = stub._getServiceClient();
		sc.addHeader(auditHeader);
		//Initialize the inputDoc and actual request to be send to WS
		SetRequestRemoteReferenceStatusDocument inDoc = SetRequestRemoteReferenceStatusDocument.Factory.newInstance();
		SetRequestRemoteReferenceStatusDocument.SetRequestRemoteReferenceStatus setRequestRemoteReferenceStatus = inDoc.addNewSetRequestRemoteReferenceStatus();
		// The receiver identifier pairs the remote id with the target service URL itself.
		com.melsaro.itg.ws.dm.client.Identifier receiverId = com.melsaro.itg.ws.dm.client.Identifier.Factory.newInstance();
		receiverId.setId(receiver);
		receiverId.setServerURL(serviceURL);
		com.melsaro.itg.ws.dm.client.Identifier sourceId = com.melsaro.itg.ws.dm.client.Identifier.Factory.newInstance();
		sourceId.setId(source);
		// For example, a base of "x/" becomes "x/ppmservices/DemandService".
		sourceId.setServerURL(getServiceURL(Server.getStringServerProperty("BASE_URL")));
		setRequestRemoteReferenceStatus.setReceiver(receiverId);
		setRequestRemoteReferenceStatus.setSource(sourceId);
		setRequestRemoteReferenceStatus.setStatus(status);
		// Fields are converted exactly as in createRequest.
		if(wsFields != null && wsFields.size() > 0)
		{
			com.melsaro.itg.ws.dm.client.SimpleField fields[] = new com.melsaro.itg.ws.dm.client.SimpleField[wsFields.size()];
			for(int i=0; i < fields.length; i++)
			{
				com.melsaro.itg.ws.dm.client.SimpleField field = com.melsaro.itg.ws.dm.client.SimpleField.Factory.newInstance();
				com.melsaro.itg.dm.vo.SimpleField wsField = (com.melsaro.itg.dm.vo.SimpleField) wsFields.get(i);
				field.setToken(wsField.getToken());
				if(wsField.getStringValue() != null)
					field.setStringValue1Array((String[])wsField.getStringValue().toArray(new String[0]));
				if(wsField.getDateValue() != null)
				{
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(wsField.getDateValue());
					field.setDateValue1(calendar);
				}
				fields[i] = field;				
			}
			setRequestRemoteReferenceStatus.setFieldsArray(fields);
		}
		else {
			// With no fields given, one field whose token is the literal string NULL is sent, so
			// the fields array always has at least one entry.
			com.melsaro.itg.ws.dm.client.SimpleField fields[] = new com.melsaro.itg.ws.dm.client.SimpleField[1];
			com.melsaro.itg.ws.dm.client.SimpleField field = com.melsaro.itg.ws.dm.client.SimpleField.Factory.newInstance();
			field.setToken("NULL");
			fields[0] = field;
			setRequestRemoteReferenceStatus.setFieldsArray(fields);
		}
		SetRequestRemoteReferenceStatusResponseDocument outDoc = stub.setRequestRemoteReferenceStatus(inDoc);
		// The integer the service returns is passed back unchanged.
		return outDoc.getSetRequestRemoteReferenceStatusResponse().getReturn();
	}

	/**
	 * Removes at most one trailing slash before appending the suffix, so "base/" and "base" both
	 * give "base/ppmservices/DemandService", while "base//" keeps one slash and gives a double
	 * slash.
	 */
	private String getServiceURL(String baseURL) {
		//Remove the last forward slash if any
		if(baseURL.endsWith("/"))
			baseURL = baseURL.substring(0,baseURL.length()-1);
		//Append ppmservices/DemandService at the end to get the service url
		String serviceURL = baseURL + DEMAND_SERVICES_SUFFIX;
		return serviceURL;
	}
}
