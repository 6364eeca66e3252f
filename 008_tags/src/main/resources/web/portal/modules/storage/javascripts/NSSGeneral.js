// Script of the storage pages that use the object selector tag (nss:os): the tag calls setOSTagType with its
// type ("server", "pool", "volume", ...) so that the page's own scripts can read which selector it shows.
var osTagType = "";

function setOSTagType(type)
{
	osTagType = type;
}
