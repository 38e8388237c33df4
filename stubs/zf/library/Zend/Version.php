<?php
/**
 * Stand-in for Zend_Version of the Zend Framework 1 library: only the version the stand-in
 * command-line tool (bin/zf.php) shows.
 */
final class Zend_Version
{
    const VERSION = '1.12.20';
}
