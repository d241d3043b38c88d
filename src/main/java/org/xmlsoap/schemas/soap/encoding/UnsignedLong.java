/*
 * Declares an unsigned long schema value that can also carry optional id and href attributes, on
 * top of the XmlUnsignedLong base type. Each attribute has a plain String accessor, a schema-typed
 * accessor (XmlID for id, XmlAnyURI for href), a presence test and a removal method. The nested
 * Factory creates and parses instances: every method hands the static type handle to the context
 * type loader and casts the result back to this interface. Since each Factory method reads that
 * handle, the first call resolves the type when the interface is initialized.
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
import org.apache.xmlbeans.XmlUnsignedLong;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface UnsignedLong extends XmlUnsignedLong{
    /**
     * Returns the id attribute as a Java String; xgetId returns the same attribute as an XmlID
     * schema value instead.
     */
    java.lang.String getId();

    XmlID xgetId();

    /**
     * isSetId and unsetId let a caller test for the attribute and remove it, apart from the two
     * setters.
     */
    boolean isSetId();

    void setId( java.lang.String id );

    void xsetId( XmlID id );

    void unsetId();

    /**
     * href follows the same pattern as id, but its typed form is XmlAnyURI, so xsetHref takes a
     * URI-typed value while setHref takes a raw String.
     */
    java.lang.String getHref();

    XmlAnyURI xgetHref();

    boolean isSetHref();

    void setHref( java.lang.String href );

    void xsetHref( XmlAnyURI href );

    void unsetHref();

    /**
     * Holds only static entry points; each overload comes in a pair that differs only by an
     * XmlOptions argument, and the shorter form passes null.
     */
    public static final class Factory{
        public static UnsignedLong newInstance(){
            // The context type loader works from the current thread's context class loader, while
            // type itself is resolved through this interface's class loader.
            return (UnsignedLong) XmlBeans.getContextTypeLoader().newInstance( UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong newInstance( XmlOptions options ){
            return (UnsignedLong) XmlBeans.getContextTypeLoader().newInstance( UnsignedLong.type, options );
        }

        /**
         * Parses XML text against type; a parse failure is reported as XmlException, and the cast
         * assumes the loader returns an instance of this interface.
         */
        public static UnsignedLong parse( java.lang.String xmlAsString ) throws XmlException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( xmlAsString, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( xmlAsString, UnsignedLong.type, options );
        }

        /**
         * The File, URL, InputStream and Reader overloads also declare IOException because they
         * read the source themselves.
         */
        public static UnsignedLong parse( File file ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( file, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( File file, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( file, UnsignedLong.type, options );
        }

        public static UnsignedLong parse( URL url ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( url, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( URL url, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( url, UnsignedLong.type, options );
        }

        public static UnsignedLong parse( InputStream is ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( is, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( InputStream is, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( is, UnsignedLong.type, options );
        }

        public static UnsignedLong parse( Reader reader ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( reader, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( Reader reader, XmlOptions options ) throws XmlException, IOException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( reader, UnsignedLong.type, options );
        }

        /**
         * The StAX reader and DOM Node overloads take input that is already parsed, so only
         * XmlException is declared.
         */
        public static UnsignedLong parse( XMLStreamReader streamReader ) throws XmlException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( streamReader, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( XMLStreamReader streamReader, XmlOptions options ) throws XmlException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( streamReader, UnsignedLong.type, options );
        }

        public static UnsignedLong parse( Node node ) throws XmlException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( node, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( Node node, XmlOptions options ) throws XmlException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( node, UnsignedLong.type, options );
        }

        /**
         * These overloads use the XMLBeans XMLInputStream type, and the XMLStreamException they
         * declare is the XMLBeans class, not the javax.xml.stream one.
         */
        public static UnsignedLong parse( XMLInputStream xis ) throws XmlException, XMLStreamException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( xis, UnsignedLong.type, (XmlOptions) null );
        }

        public static UnsignedLong parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException{
            return (UnsignedLong) XmlBeans.getContextTypeLoader().parse( xis, UnsignedLong.type, options );
        }

        /**
         * Returns a wrapping stream that checks events against type as they are read, rather than
         * building an instance.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException{
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UnsignedLong.type, (XmlOptions) null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException{
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UnsignedLong.type, options );
        }

        /**
         * A private constructor keeps Factory a holder of static methods only.
         */
        private Factory(){
        } // No instance of this class allowed
    }

    /**
     * Set once when the interface is initialized: a type system is loaded by name through this
     * interface's class loader, and the handle is looked up in it. If that lookup throws, the
     * interface fails to initialize and every Factory call fails with it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( UnsignedLong.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sFD926FB7F660C339779A768756FD4EAE" ).resolveHandle( "unsignedlong40d7type" );
}
