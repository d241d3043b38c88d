/*
 * Declares an unsigned short schema value, built on XmlUnsignedShort, that also carries optional
 * id and href attributes. Both attributes can be read and written as plain Strings or as
 * schema-typed values (XmlID, XmlAnyURI), and both can be tested for presence and removed.
 * Instances are made only through the nested Factory, which passes the shared static type handle
 * to the context type loader for every create, parse or validate call. The result is then cast to
 * this interface. Because the handle is a static field, the first Factory call triggers its
 * one-time resolution.
 */
package org.xmlsoap.schemas.soap.encoding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlID;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedShort;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface UnsignedShort extends XmlUnsignedShort{
    /**
     * String view of id; the xget and xset methods work on the same attribute as an XmlID value.
     */
    java.lang.String getId();

    XmlID xgetId();

    /**
     * isSetId reports whether the attribute is present; unsetId removes it instead of assigning a
     * value.
     */
    boolean isSetId();

    void setId( java.lang.String id );

    void xsetId( XmlID id );

    void unsetId();

    /**
     * href mirrors id, with XmlAnyURI as its typed form, so xsetHref needs a URI-typed value and
     * setHref accepts any String.
     */
    java.lang.String getHref();

    XmlAnyURI xgetHref();

    boolean isSetHref();

    void setHref( java.lang.String href );

    void xsetHref( XmlAnyURI href );

    void unsetHref();

    /**
     * Each public method has a twin that adds XmlOptions; the variant without options passes null
     * in its place.
     */
    public static final class Factory{
        public static UnsignedShort newInstance(){
            // Creates an empty instance of type through the thread context class loader's type
            // loader, which is not necessarily the loader that defined this interface.
            return (UnsignedShort) XmlBeans.getContextTypeLoader().newInstance( UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort newInstance( XmlOptions options ){
            return (UnsignedShort) XmlBeans.getContextTypeLoader().newInstance( UnsignedShort.type, options );
        }

        /**
         * Parses XML text as type; any parse error comes back as XmlException, and the cast relies
         * on the loader producing an UnsignedShort.
         */
        public static UnsignedShort parse( java.lang.String xmlAsString ) throws XmlException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( xmlAsString, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( xmlAsString, UnsignedShort.type, options );
        }

        /**
         * Overloads that open or read a File, URL, InputStream or Reader add IOException to their
         * throws clause.
         */
        public static UnsignedShort parse( File file ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( file, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( File file, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( file, UnsignedShort.type, options );
        }

        public static UnsignedShort parse( URL url ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( url, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( URL url, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( url, UnsignedShort.type, options );
        }

        public static UnsignedShort parse( InputStream is ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( is, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( InputStream is, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( is, UnsignedShort.type, options );
        }

        public static UnsignedShort parse( Reader reader ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( reader, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( Reader reader, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( reader, UnsignedShort.type, options );
        }

        /**
         * A StAX reader or a DOM Node is input that is already parsed, so these overloads declare
         * only XmlException.
         */
        public static UnsignedShort parse( XMLStreamReader streamReader ) throws XmlException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( streamReader, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( XMLStreamReader streamReader, XmlOptions options ) throws XmlException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( streamReader, UnsignedShort.type, options );
        }

        /**
         * Parses from an existing DOM node rather than from raw text.
         */
        public static UnsignedShort parse( Node node ) throws XmlException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( node, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( Node node, XmlOptions options ) throws XmlException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( node, UnsignedShort.type, options );
        }

        /**
         * Accepts the XMLBeans streaming type and declares its own XMLStreamException, which is
         * separate from the javax.xml.stream exception of the same name.
         */
        public static UnsignedShort parse( XMLInputStream xis ) throws XmlException, XMLStreamException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( xis, UnsignedShort.type, (XmlOptions) null );
        }

        public static UnsignedShort parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException{
            return (UnsignedShort) XmlBeans.getContextTypeLoader().parse( xis, UnsignedShort.type, options );
        }

        /**
         * Wraps xis so that its events are validated against type while they pass through; no
         * instance is built.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException{
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UnsignedShort.type, (XmlOptions) null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException{
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UnsignedShort.type, options );
        }

        /**
         * With a private constructor, Factory cannot be instantiated and is used only through its
         * static methods.
         */
        private Factory(){
        } // No instance of this class allowed
    }

    /**
     * Resolved when the interface is initialized by loading the named type system through this
     * interface's class loader and looking up the handle in it. Every Factory method reads this
     * field, so a failed lookup makes the interface fail to initialize and all those methods fail.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( UnsignedShort.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sFD926FB7F660C339779A768756FD4EAE").resolveHandle( "unsignedshortde9btype" );

}
