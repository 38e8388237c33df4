<?php
namespace Album\Controller\Plugin;

class AlbumPlugin
{
}
